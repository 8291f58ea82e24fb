package com.aldelia.plugin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The framework's Java side: plugins register here for the host activity's results, and post
 * work to the main thread and to the game engine's GL thread.
 */
public class AldeLia {
    /**
     * Copy-on-write, so a listener may register while results are being delivered; a running loop
     * keeps the list as it was when it began.
     */
    private static final CopyOnWriteArrayList<PluginListener> sListeners =
            new CopyOnWriteArrayList<PluginListener>();

    /**
     * Keeps each listener once, however often it registers.
     */
    public static void addListener(PluginListener listener) {
        sListeners.addIfAbsent(listener);
    }

    /**
     * The host activity calls this from its own onActivityResult; every listener gets the result.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every listener sees every request code, so each must filter its own; the boolean each
        // returns is ignored.
        for (PluginListener listener : sListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        // The runnable is always queued, even when called on the main thread, so it runs later,
        // never inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The GL thread belongs to the game engine, which does not run here: the main looper stands in
     * for it.
     */
    public static void runOnGLThread(Runnable runnable) {
        runOnMainThread(runnable);
    }
}
