package com.aldelia.plugin;

import java.util.Hashtable;

/**
 * The framework's interface of an ad plugin.
 */
public interface InterfaceAds {
    void init(Hashtable<String, String> pInfo);

    void showAds(Hashtable<String, String> info);

    void hideAds(Hashtable<String, String> info);

    String getPluginVersion();

    String getSDKVersion();
}
