// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.ads.interstitials;

public interface InterstitialAdListener {
    void onAdShown(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);

    void onAdClosed(InterstitialAd ad, InterstitialAdCloseReason reason);

    void onAdError(InterstitialAd ad, String message);
}
