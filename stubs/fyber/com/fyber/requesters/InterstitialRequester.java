// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.internal.OffersState;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.interstitials.control.InterstitialAdController;
import com.fyber.ads.interstitials.control.InterstitialManager;

public class InterstitialRequester extends Requester<RequestCallback> {
    private InterstitialRequester(RequestCallback callback) {
        super(callback);
    }

    public static InterstitialRequester create(RequestCallback callback) {
        return new InterstitialRequester(callback);
    }

    @Override
    protected void answer(Context context, Fyber fyber) {
        if (InterstitialManager.getState() != OffersState.READY_TO_CHECK_OFFERS) {
            mCallback.onRequestError(new RequestError("An interstitial is being shown."));
            return;
        }
        InterstitialManager.setController(
                new InterstitialAdController(fyber.getAppId(), fyber.getUserId(), null));
        // Always offers an ad here; this stub never calls onAdNotAvailable, which the SDK calls
        // when no ad is filled.
        mCallback.onAdAvailable(new Intent(context, InterstitialActivity.class));
    }
}
