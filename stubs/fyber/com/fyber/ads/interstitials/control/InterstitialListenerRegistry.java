// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.ads.interstitials.control;

import com.fyber.ads.interstitials.InterstitialAdListener;

public interface InterstitialListenerRegistry {
    void setAdListener(InterstitialAdListener listener);
}
