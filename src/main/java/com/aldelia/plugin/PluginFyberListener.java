/*
 * Relays each ad and currency event to a matching static native method. Every public method wraps
 * its native call in a Runnable posted through AldeLia.runOnGLThread, so native code runs on that
 * thread and not on the thread that raised the event. Arguments are declared final so the
 * Runnables can capture them.
 */
package com.aldelia.plugin;

public class PluginFyberListener {
    /** InterstitialListener */
    public void onCanShowInterstitial(final boolean canShow) {
        // The native call is deferred, so this method returns before native code sees the result.
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                nativeCanShowInterstitial(canShow);
            }
        });
    }
    public void onInterstitialDismiss(final String adStatus) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                nativeInterstitialDismiss(adStatus);
            }
        });
    }
    public void onInterstitialDidShow() {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                nativeInterstitialDidShow();
            }
        });
    }

    /** OfferWallListener */
    public void onOfferWallFinish(final int resultCode) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                nativeOfferWallFinish(resultCode);
            }
        });
    }

    /** RewardedVideoListener */
    public void onRewardedVideoAvailable(final boolean canShow) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                nativeRewardedVideoAvailable(canShow);
            }
        });
    }
    public void onRewardedVideoStatus(final int code, final String status) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                nativeRewardedVideoStatus(code, status);
            }
        });
    }

    /** VirtualCurrencyCallback **/
    public void onVirtualCurrencyFailed(final String message) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                nativeVirtualCurrencyFailed(message);
            }
        });
    }
    /**
     * Arguments reach native code in the same order as received: coin delta, currency id, currency
     * name, latest transaction id.
     */
    public void onVirtualCurrencySuccess(final double dcoins,
                                         final String currencyId,
                                         final String currencyName,
                                         final String latestTransactionId) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                nativeVirtualCurrencySuccess(dcoins, currencyId, currencyName, latestTransactionId);
            }
        });
    }

    /** Native methods */
    private static native void nativeCanShowInterstitial(boolean canShow);
    /**
     * These methods have no Java body; the native library must provide them before any event
     * fires, or the call throws UnsatisfiedLinkError on the GL thread.
     */
    private static native void nativeInterstitialDidShow();
    private static native void nativeInterstitialDismiss(String adStatus);

    private static native void nativeOfferWallFinish(int resultCode);

    private static native void nativeRewardedVideoAvailable(boolean canShow);
    private static native void nativeRewardedVideoStatus(int code, String status);

    /** VirtualCurrencyCallback **/
    private static native void nativeVirtualCurrencySuccess(double dcoins,
                                                            String currencyId,
                                                            String currencyName,
                                                            String latestTransactionId);
    private static native void nativeVirtualCurrencyFailed(String message);
}
