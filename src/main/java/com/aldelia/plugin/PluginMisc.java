/*
 * Posts delayed local notifications under persistent unique ids, cancels them, reports app version
 * and device details, and turns a tapped notification's intent back into a native event.
 * localNotify takes an id from a counter kept in SharedPreferences. It builds a notification whose
 * tap reopens the hosting activity with that id attached, and posts it from a Timer after the
 * delay. onHandleNotification reads the id back from such an intent and sends a PluginMiscEvent.
 * nativeInit, reached through configure, creates the channel that localNotify posts to on Android
 * 8 and later, so it has to run first.
 */
package com.aldelia.plugin;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Local notification helper that registers itself as an AldeLia listener on construction; every
 * lifecycle callback below is a no-op.
 */
public class PluginMisc implements PluginListener {
    private static final String PLUGIN_LOG_TAG = "PluginMisc";
    /**
     * Intent extra key under which localNotify stores the notification id and onHandleNotification
     * reads it back.
     */
    private static final String SB_LOCAL_NOTIFICATION_ID = "aldelia_misc_local_notification_id";
    private static final String SB_LOCAL_CHANNEL_ID = "aldelia_local_notification_channel";
    private static final String PREF_NAME = "aldelia_misc_preferences";
    private static final String PREF_LOCAL_NOTIFICATION_COUNTER = "aldelia_misc_local_notification_counter";

    private Context mContext;
    private NotificationManager notifyManager;

    public PluginMisc(Context context) {
        mContext = context;
        notifyManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        AldeLia.addListener(this);
    }

    // Returns the next notification id and advances the stored counter
    private int getAndIncreaseCounter(){
        SharedPreferences sharedPref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // A missing counter reads as 1, so the first call returns 1 and stores 2; with 5 stored it
        // returns 5 and stores 6.
        int currentId = sharedPref.getInt(PREF_LOCAL_NOTIFICATION_COUNTER, 1);
        int id = currentId +1;
        // Past this ceiling the counter wraps to 1, so stored values stay between 1 and the
        // ceiling and the returned id is never 0, which onHandleNotification and cleanLocalNotify
        // treat specially.
        if(id > 2147483637 ){
            id = 1;
        }
        editor.putInt(PREF_LOCAL_NOTIFICATION_COUNTER, id);
        // apply writes asynchronously and exists only after FROYO; commit is the synchronous
        // fallback.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
            editor.apply();
        else
            editor.commit();
        return currentId;
    }

    static public void onHandleNotification(Intent intent) {
        // Intents without the extra yield 0, which is never a real id, so they are ignored.
        int notify_id = intent.getIntExtra(SB_LOCAL_NOTIFICATION_ID, 0);
        if(notify_id == 0) return;
        PluginMiscEvent event =
                new PluginMiscEvent(PluginMiscEvent.EventType.NotificationRecv, notify_id);
        event.sendToNative();
    }

    public int localNotify(String title, String content, int delay) {
        if(notifyManager == null ) return 0;
        final Activity act = (Activity)mContext;
        if(act == null) return 0;
        final int nid = getAndIncreaseCounter();
        Intent intent = new Intent();
        intent.setClass(mContext, act.getClass());
        intent.putExtra(SB_LOCAL_NOTIFICATION_ID, nid);
            // Using nid as the request code keeps each notification's PendingIntent distinct;
            // FLAG_UPDATE_CURRENT refreshes the extra if a code is reused after the counter wraps.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, nid, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android 8 and later the channel must already exist or the system does not show the
        // notification; nativeInit creates it.
        final Notification notification =  new NotificationCompat.Builder(mContext, SB_LOCAL_CHANNEL_ID)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();

        // Each call starts its own Timer thread, which ends once the notification is posted;
        // delay is in milliseconds and must not be negative, or schedule throws.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
                public void run(){
                    notifyManager.notify(nid, notification);
                    t.cancel();
                }
        }, delay);
        // The id is returned at once, before the timer posts the notification, so callers can
        // later pass it to cleanLocalNotify.
        return nid;
    }

    public void cleanLocalNotify(int nid) {
        // 0 cancels every notification of this app; any other value cancels only the one with that
        // id.
        if(nid == 0)
            notifyManager.cancelAll();
        else
            notifyManager.cancel(nid);
    }

    public String getAppVersion() {
        String version = "";
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // On failure the empty string is returned, and versionName itself may be null.
            version = info.versionName;
        } catch (Exception e) {

        }
        return version;
    }

    public int getAppVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // 0 is returned when the package lookup fails.
            versionCode = info.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    public String getDeviceInfo() {
        JSONObject  jsonObj = new JSONObject();
        // Keys are added in order, so an exception returns JSON holding only the keys put before
        // it.
        try {
            String locale = mContext.getResources().getConfiguration().locale.toString();
            jsonObj.put("Locale", locale);
            jsonObj.put("Board", android.os.Build.BOARD);
            jsonObj.put("Brand", android.os.Build.BRAND);
            jsonObj.put("Build release", android.os.Build.VERSION.RELEASE);
            // Same value as "Build release", under a second key.
            jsonObj.put("SystemVersion", android.os.Build.VERSION.RELEASE);
            jsonObj.put("Display build", android.os.Build.DISPLAY);
            jsonObj.put("CPU ABI", android.os.Build.CPU_ABI);
            jsonObj.put("Fingerprint", android.os.Build.FINGERPRINT);
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            jsonObj.put("AppVersion", info.versionName);
            jsonObj.put("AppVersionCode", info.versionCode);
        } catch (Exception e) {
            Log.d(PLUGIN_LOG_TAG, "getDeviceInfo failed:" + e.toString());
        }
        return jsonObj.toString();
    }

    public void configure(final JSON json) {
        nativeInit(json);
    }

    public boolean nativeInit(final JSON json) {
        // Notification channels exist only from Android 8 (O), so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(SB_LOCAL_CHANNEL_ID, "aldelia_localnotify", NotificationManager.IMPORTANCE_HIGH);
            notifyManager.createNotificationChannel(channel);
        }
        return true;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returning false reports that this plugin did not handle the result.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
