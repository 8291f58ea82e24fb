// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.ads.interstitials;

public enum InterstitialAdCloseReason {
    ReasonUnknown, ReasonUserClickedOnAd, ReasonUserClosedAd, ReasonError
}
