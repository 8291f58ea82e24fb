// Part of the stand-in for the Fyber ad SDK (stubs/fyber): starts the SDK and keeps what every request sends.
package com.fyber;

import android.app.Activity;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Fyber {
    public static final String TAG = "Fyber";

    private static Fyber sStarted = null;

    private final String mAppId;
    private String mUserId = null;
    private final Map<String, String> mParameters = new TreeMap<String, String>();
    private final Settings mSettings = new Settings();

    private Fyber(String appId) {
        mAppId = appId;
    }

    /**
     * Begins a new start: the SDK is not started again until start() returns.
     */
    public static Fyber with(String appId, Activity activity) {
        sStarted = null;
        if (null == appId || appId.isEmpty()) {
            throw new IllegalArgumentException("App id cannot be null nor empty.");
        }
        return new Fyber(appId);
    }

    public Fyber withParameters(Map<String, String> parameters) {
        mParameters.putAll(parameters);
        return this;
    }

    /**
     * The stand-in signs no request, so the token is not kept.
     */
    public Fyber withSecurityToken(String token) {
        return this;
    }

    public Fyber withUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public Settings start() {
        sStarted = this;
        Log.i(TAG, "started: " + this);
        return mSettings;
    }

    /**
     * The started SDK, or null before a successful start.
     */
    public static Fyber getStarted() {
        return sStarted;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getUserId() {
        return mUserId;
    }

    public Settings getSettings() {
        return mSettings;
    }

    @Override
    public String toString() {
        return "appId=" + mAppId + " userId=" + mUserId + " parameters=" + mParameters;
    }

    public static class Settings {
        private boolean mNotifyUserOnCompletion = true;
        private boolean mNotifyUserOnReward = true;

        public Settings notifyUserOnCompletion(boolean notify) {
            mNotifyUserOnCompletion = notify;
            return this;
        }

        public Settings notifyUserOnReward(boolean notify) {
            mNotifyUserOnReward = notify;
            return this;
        }

        public boolean shouldNotifyUserOnCompletion() {
            return mNotifyUserOnCompletion;
        }

        public boolean shouldNotifyUserOnReward() {
            return mNotifyUserOnReward;
        }
    }
}
