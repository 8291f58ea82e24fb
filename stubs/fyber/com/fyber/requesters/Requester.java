// Part of the stand-in for the Fyber ad SDK (stubs/fyber): what every request does. Nothing goes over a
// network: the request logs what it would send and is answered here.
package com.fyber.requesters;

import android.content.Context;
import android.util.Log;

import com.fyber.Fyber;
import com.fyber.user.User;

public abstract class Requester<C extends Callback> {
    protected final C mCallback;

    protected Requester(C callback) {
        mCallback = callback;
    }

    public void request(Context context) {
        Fyber fyber = Fyber.getStarted();
        if (null == fyber) {
            mCallback.onRequestError(new RequestError("The SDK was not started."));
            return;
        }
        Log.i(Fyber.TAG, getClass().getSimpleName() + " sends " + fyber + " user=" + User.getValues());
        // Answers before request returns; the SDK answers later, after the network.
        answer(context, fyber);
    }

    protected abstract void answer(Context context, Fyber fyber);
}
