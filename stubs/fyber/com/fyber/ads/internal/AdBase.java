// Part of the stand-in for the Fyber ad SDK (stubs/fyber): what every ad is shown for.
package com.fyber.ads.internal;

public abstract class AdBase<T> {
    protected final String appId;
    protected final String userId;
    protected final String pub0;

    protected AdBase(String appId, String userId, String pub0) {
        this.appId = appId;
        this.userId = userId;
        this.pub0 = pub0;
    }

    public String getAppId() {
        return appId;
    }
}
