// Part of the stand-in for the Fyber ad SDK (stubs/fyber): the ad network that shows an interstitial; it
// shows the InterstitialActivity's own view.
package com.fyber.mediation;

import android.app.Activity;

import com.fyber.ads.interstitials.control.InterstitialAdController;

public enum MediationChecker {
    INSTANCE;

    public boolean showInterstitial(Activity activity, InterstitialAdController controller) {
        controller.reportShown();
        return true;
    }
}
