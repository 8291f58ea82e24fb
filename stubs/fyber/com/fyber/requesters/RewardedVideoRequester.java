// Part of the stand-in for the Fyber ad SDK (stubs/fyber).
package com.fyber.requesters;

import android.content.Context;

import com.fyber.Fyber;
import com.fyber.ads.videos.RewardedVideoActivity;

public class RewardedVideoRequester extends Requester<RequestCallback> {
    private VirtualCurrencyRequester mCurrencyRequester = null;
    private Boolean mNotifyUserOnCompletion = null;

    private RewardedVideoRequester(RequestCallback callback) {
        super(callback);
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    public RewardedVideoRequester withVirtualCurrencyRequester(VirtualCurrencyRequester requester) {
        mCurrencyRequester = requester;
        return this;
    }

    public RewardedVideoRequester notifyUserOnCompletion(boolean notify) {
        mNotifyUserOnCompletion = notify;
        return this;
    }

    @Override
    protected void answer(Context context, Fyber fyber) {
        boolean notify = null != mNotifyUserOnCompletion ? mNotifyUserOnCompletion
                : fyber.getSettings().shouldNotifyUserOnCompletion();
        // This stub always offers a video and never calls onAdNotAvailable, which the SDK calls
        // when no video is available.
        mCallback.onAdAvailable(RewardedVideoActivity.intentFor(context, mCurrencyRequester, notify));
    }
}
