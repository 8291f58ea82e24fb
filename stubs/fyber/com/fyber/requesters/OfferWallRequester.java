// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.ofw.OfferWallActivity;

public class OfferWallRequester extends Requester<RequestCallback> {
    private boolean mCloseOnRedirect = true;

    private OfferWallRequester(RequestCallback callback) {
        super(callback);
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public OfferWallRequester closeOnRedirect(boolean close) {
        mCloseOnRedirect = close;
        return this;
    }

    @Override
    protected void answer(Context context, Fyber fyber) {
        mCallback.onAdAvailable(new Intent(context, OfferWallActivity.class)
                .putExtra(OfferWallActivity.EXTRA_CLOSE_ON_REDIRECT, mCloseOnRedirect));
    }
}
