package com.fyber.ads.interstitials.control;

import android.app.Activity;

import com.fyber.ads.internal.AdBase;
import com.fyber.ads.internal.AdEvent;
import com.fyber.ads.internal.OffersState;
import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.ads.interstitials.InterstitialAdListener;
import com.fyber.requests.tracking.EventRequest;
import com.fyber.mediation.MediationChecker;

/**
 * An internal implementation of InterstitialAd adapted to
 * InterstitialActivity.
 */
public final class InterstitialAdController extends AdBase<InterstitialAdController> implements InterstitialListenerRegistry{

	
	private InterstitialAdListener adListener;
	private InterstitialAdListener internalListener;
	private boolean clickRecorded = false;
	private boolean shownRecorded = false;
	private InterstitialAd interstitialAd;
	
	public InterstitialAdController(String appId, String uId, String pub0) {
		super(appId, uId, pub0);
	}

	/**
	 * Sets a listener in order to get the closing and errors of the ad.
	 */
	public final void setInternalListener (InterstitialAdListener listener) {
		this.internalListener = listener;
	}

	@Override
	public final void setAdListener(InterstitialAdListener listener) {
		this.adListener = listener;
	}

	/**
	 * Reports the shown event... not more than one.
	 */
	public final void reportShown () {
		if ( !this.shownRecorded ) {

			// The flag is set before the event is sent and listeners run, so a re-entrant call
			// from a listener cannot report a second impression.
			this.shownRecorded = true;

			// actually report the show event..
			EventRequest ev = new EventRequest.EventRequestBuilder(AdEvent.ShowImpression).withAd(this);
			ev.send();

			if ( null != this.adListener ) {
				// interstitialAd is null here if getInterstitialAd was never called, and listeners
				// then receive null.
				this.adListener.onAdShown(this.interstitialAd);
			}

		}
	}

	/**
	 * Reports the click event... not more than one.
	 */
	public final void reportClick () {
		if ( !this.clickRecorded ) {
			// The flag is set first, so only the first click sends an event and notifies the
			// listener.
			this.clickRecorded = true;

			// actually report the click event..
			EventRequest ev = new EventRequest.EventRequestBuilder(AdEvent.ShowClick).withAd(this);
			ev.send();

			if ( null != this.adListener ) {
				this.adListener.onAdClicked(this.interstitialAd);
			}


		}	
	}

	/**
	 * Lazy instantiation for the InterstitialAd object.
	 */
	public final InterstitialAd getInterstitialAd () {

		// Created once and then reused, so isCurrent can compare this exact instance.
		if ( null == this.interstitialAd ) {
			this.interstitialAd = new InterstitialAd(this);
		}

		return this.interstitialAd;
	}

	/**
	 * Report the closing of the Activity. If no reason is given, it will be
	 * deduced from the click and shown events...
	 */
	public final void reportClosed(String place, InterstitialAdCloseReason reason) {
		// The state is reset before any listener runs, so listeners already see
		// READY_TO_CHECK_OFFERS.
		InterstitialManager.setState(OffersState.READY_TO_CHECK_OFFERS);

		// A click outranks a plain close. If the ad was never shown, both give way to
		// ReasonUnknown.
		if ( null == reason ) {
			reason = this.clickRecorded ? InterstitialAdCloseReason.ReasonUserClickedOnAd : InterstitialAdCloseReason.ReasonUserClosedAd;

			if ( !this.shownRecorded ) {
				reason = InterstitialAdCloseReason.ReasonUnknown;
			}
		}

		// A close event is sent only for an ad that was shown and not clicked. A clicked ad ends
		// with its click event.
		if ( this.shownRecorded && !this.clickRecorded ) {

			EventRequest ev = new EventRequest.EventRequestBuilder(AdEvent.ShowClose).withPlacementId(place).withAd(this);
			ev.send();
		}

		// The internal listener is always told before the public one.
		if ( null != this.internalListener ) {
			this.internalListener.onAdClosed(this.interstitialAd, reason);
		}

		if ( null != this.adListener ) {
			this.adListener.onAdClosed(this.interstitialAd, reason);
		}
	}

	/**
	 * Shows the interstitial or simply reports an error...
	 * @param activity - not null.
	 */
	public final void show (Activity activity) {


		// Clearing the manager's controller makes isCurrent false for this ad from here on, even
		// when the show fails below.
		InterstitialManager.setState(OffersState.SHOWING_OFFERS);
		InterstitialManager.setController(null);


		// shownRecorded is set only by reportShown, so one controller displays at most one ad.
		if ( this.shownRecorded ) {
			this.reportError("The Ad was already shown.");
			return;
		}

		// actually show the ad. If the network is not able
		// to serve the ad, an error is reported.
		if ( !MediationChecker.INSTANCE.showInterstitial(activity, this)) {
			this.reportError("The current network is not available");
		}
	}

	/**
	 * Reports an error..
	 */
	public final void reportError(String message) {

		// Any error returns the manager to READY_TO_CHECK_OFFERS before listeners are told.
		InterstitialManager.setState(OffersState.READY_TO_CHECK_OFFERS);

		EventRequest ev = new EventRequest.EventRequestBuilder(AdEvent.ShowError).withPlacementId(null).withAd(this);
		ev.send();

		// The order matches reportClosed: internal listener first, then the public one.
		if ( null != this.internalListener ) {
			this.internalListener.onAdError(this.interstitialAd, message);
		}

		if ( null != this.adListener ) {
			this.adListener.onAdError(this.interstitialAd, message);
		}
	}

}
