// Part of the stand-in for the Fyber ad SDK (stubs/fyber): an ad event, logged instead of sent.
package com.fyber.requests.tracking;

import android.util.Log;

import com.fyber.Fyber;
import com.fyber.ads.internal.AdBase;
import com.fyber.ads.internal.AdEvent;

public class EventRequest {
    private final AdEvent mEvent;
    private final String mPlacementId;
    private final AdBase<?> mAd;

    private EventRequest(AdEvent event, String placementId, AdBase<?> ad) {
        mEvent = event;
        mPlacementId = placementId;
        mAd = ad;
    }

    public void send() {
        Log.i(Fyber.TAG, "event " + mEvent + " appId=" + mAd.getAppId() + " placement=" + mPlacementId);
    }

    public static class EventRequestBuilder {
        private final AdEvent mEvent;
        private String mPlacementId = null;

        public EventRequestBuilder(AdEvent event) {
            mEvent = event;
        }

        public EventRequestBuilder withPlacementId(String placementId) {
            mPlacementId = placementId;
            return this;
        }

        public EventRequest withAd(AdBase<?> ad) {
            return new EventRequest(mEvent, mPlacementId, ad);
        }
    }
}
