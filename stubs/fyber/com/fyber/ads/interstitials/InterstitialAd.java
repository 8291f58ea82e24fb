// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.ads.interstitials;

import com.fyber.ads.interstitials.control.InterstitialAdController;

public class InterstitialAd {
    private final InterstitialAdController mController;

    public InterstitialAd(InterstitialAdController controller) {
        mController = controller;
    }
}
