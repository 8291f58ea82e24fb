// Part of the stand-in for the game's native side (stubs/native): a Robolectric shadow of PluginFyberListener's
// native methods.
package com.aldelia.plugin;

import static com.aldelia.jnibridge.ShadowNativeBridge.receive;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PluginFyberListener.class)
public class ShadowPluginFyberListener {
    @Implementation
    protected static void nativeCanShowInterstitial(boolean canShow) {
        receive("nativeCanShowInterstitial(" + canShow + ")");
    }

    @Implementation
    protected static void nativeInterstitialDidShow() {
        receive("nativeInterstitialDidShow()");
    }

    @Implementation
    protected static void nativeInterstitialDismiss(String adStatus) {
        receive("nativeInterstitialDismiss(" + adStatus + ")");
    }

    @Implementation
    protected static void nativeOfferWallFinish(int resultCode) {
        receive("nativeOfferWallFinish(" + resultCode + ")");
    }

    @Implementation
    protected static void nativeRewardedVideoAvailable(boolean canShow) {
        receive("nativeRewardedVideoAvailable(" + canShow + ")");
    }

    @Implementation
    protected static void nativeRewardedVideoStatus(int code, String status) {
        receive("nativeRewardedVideoStatus(" + code + ", " + status + ")");
    }

    @Implementation
    protected static void nativeVirtualCurrencySuccess(double dcoins, String currencyId,
                                                       String currencyName, String latestTransactionId) {
        receive("nativeVirtualCurrencySuccess(" + dcoins + ", " + currencyId + ", " + currencyName + ", "
                + latestTransactionId + ")");
    }

    @Implementation
    protected static void nativeVirtualCurrencyFailed(String message) {
        receive("nativeVirtualCurrencyFailed(" + message + ")");
    }
}
