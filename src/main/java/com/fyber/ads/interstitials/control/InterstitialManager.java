package com.fyber.ads.interstitials.control;

import android.app.Activity;
import android.content.Intent;

import com.fyber.ads.internal.OffersState;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.InterstitialAd;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Simple class used to manage the current InterstitialAdController so that the show()
 * invocation happens on the InterstitialActivity and we go back to the current InterstitialAd
 * instance.
 */
public final class InterstitialManager {

	private static final InterstitialManager instance = new InterstitialManager ();

	private InterstitialAdController controller;

	/**
	 * The state starts as READY_TO_CHECK_OFFERS until a controller changes it.
	 */
	private AtomicReference<OffersState> currentState = new AtomicReference<OffersState> (OffersState.READY_TO_CHECK_OFFERS);

	public static boolean setState (OffersState state) {
		// The previous state is discarded, and the method always returns true.
		instance.currentState.getAndSet(state);
		return true;
	}


	public static InterstitialAdController getController () {
		return instance.controller;
	}

	public static OffersState getState () {
		return instance.currentState.get();
	}

	public static void setController ( InterstitialAdController controller) {
		instance.controller = controller;
	}


	/**
	 * Will show the current interstitial Activity...
	 */
	public static void showInterstitial(InterstitialAd ad, Activity context) {

		// This is also false when no controller is registered.
		if ( !isCurrent (ad) ) {
			if ( null != instance.controller ) {
				instance.controller.reportError("It is not possible to show Interstitials at this moment");
			}
			return;
		}

		// show the interstitial activity.
		Intent intent = new Intent(context, InterstitialActivity.class);

		// NEW_TASK is required because the activity is started from the application context rather
		// than from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);

	}

	/**
	 * Checks whether the given ad belongs to the current controller...
	 */
	public static boolean isCurrent (InterstitialAd ad) {

		if ( null != instance.controller ) {
			// getInterstitialAd creates the ad if it is absent, so this check can instantiate it.
			// Comparison is by equals against that single instance.
			return instance.controller.getInterstitialAd().equals(ad);
		}

		return false;
	}
}
