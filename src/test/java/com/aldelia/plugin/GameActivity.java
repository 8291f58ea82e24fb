package com.aldelia.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * The game's host activity: it hands its launch intents and activity results to the framework.
 * The example and the tests play, as the system would, each activity that a plugin starts from it.
 */
public class GameActivity extends Activity {
    /**
     * The last intent a plugin started for a result; returnResult answers it, so play one started
     * activity at a time.
     */
    private ShadowActivity.IntentForResult mStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent may come from a tapped notification; onNewIntent covers intents
        // delivered to an activity already running.
        PluginMisc.onHandleNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PluginMisc.onHandleNotification(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this the plugins never see the results of the activities they start.
        AldeLia.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the activity that a plugin started for a result, from the started intent.
     */
    public <T extends Activity> T playStarted(Class<T> type) {
        // Something must have been started for a result; otherwise this gives null and the next
        // line throws.
        mStarted = shadowOf(this).getNextStartedActivityForResult();
        return Robolectric.buildActivity(type, mStarted.intent).setup().get();
    }

    /**
     * Hands the finished activity's result back to this one.
     */
    public void returnResult(Activity finished) {
        shadowOf(this).receiveResult(mStarted.intent, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // Runs what the plugins' result handlers posted to the main looper.
        idle();
    }

    /**
     * Waits for localNotify's timer to post the notification.
     */
    public Notification posted(int id) throws InterruptedException {
        NotificationManager notifications = getSystemService(NotificationManager.class);
        Notification notification = null;
        // Polls every 20 ms, 250 tries in all, about 5 s; gives null if nothing was posted by
        // then.
        for (int waited = 0; null == notification && waited < 5000; waited += 20) {
            Thread.sleep(20);
            notification = shadowOf(notifications).getNotification(id);
        }
        return notification;
    }

    /**
     * Taps the notification: its intent launches the game's activity.
     */
    public void tap(Notification notification) throws PendingIntent.CanceledException {
        notification.contentIntent.send();
        // Robolectric does not launch the started activity itself, so this builds it from the
        // intent the tap started.
        Robolectric.buildActivity(GameActivity.class, shadowOf(getApplication()).getNextStartedActivity()).setup();
        idle();
    }

    /**
     * Runs what was posted to the main looper, which serves as the GL thread too.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
