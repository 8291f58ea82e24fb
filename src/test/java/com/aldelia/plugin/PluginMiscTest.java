/*
 * Tests PluginMisc's local notifications and app info on a fresh GameActivity with the plugin
 * configured. A timer posts each notification after localNotify's delay, so the tests wait for it
 * with GameActivity.posted. A tap is replayed with GameActivity.tap, which launches a new
 * GameActivity whose onCreate hands the intent to PluginMisc. What reaches the native side is read
 * from ShadowNativeBridge.calls, which setUp clears.
 */
package com.aldelia.plugin;

import static com.aldelia.plugin.GameActivity.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.aldelia.jnibridge.ShadowNativeBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginMiscTest {
    private GameActivity game;
    private PluginMisc misc;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        ShadowNativeBridge.calls.clear();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        misc = new PluginMisc(game);
        misc.configure(new JSON("{}"));
        notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void localNotifyPostsOnItsChannelAfterTheDelay() throws Exception {
        // On fresh preferences the first id is 1, and nothing is posted until the 500 delay has
        // passed.
        int id = misc.localNotify("Daily bonus", "Your coins are waiting.", 500);
        assertEquals(1, id);
        assertEquals(0, shadowOf(notifications).size());
        Notification notification = game.posted(id);
        assertEquals("Daily bonus", shadowOf(notification).getContentTitle());
        // The posted notification's channel must exist; configure is what creates it.
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void tapOnANotificationReachesTheNativeSide() throws Exception {
        // Even a zero delay posts through the timer, so posted() is still needed before tap.
        int id = misc.localNotify("Daily bonus", "Your coins are waiting.", 0);
        game.tap(game.posted(id));
        // The expected emit names the event, type 0 and the id that localNotify returned.
        assertEquals("emit(PluginMiscEvent type=0 id=" + id + ")", ShadowNativeBridge.calls.get(0));
    }

    @Test
    public void launchWithoutANotificationIdSendsNothing() {
        // A launch intent built with no notification id must reach onHandleNotification and emit
        // nothing.
        Robolectric.buildActivity(GameActivity.class, new Intent(game, GameActivity.class)).setup();
        idle();
        assertTrue(ShadowNativeBridge.calls.isEmpty());
    }

    @Test
    public void storedCounterWrapsToOne() {
        // Seeds the counter in the preferences that localNotify reads; commit writes
        // synchronously, so the next call sees the value. That stored value is returned as the id,
        // and the call after it wraps back to 1.
        game.getSharedPreferences("aldelia_misc_preferences", Context.MODE_PRIVATE).edit()
                .putInt("aldelia_misc_local_notification_counter", 2147483637).commit();
        assertEquals(2147483637, misc.localNotify("a", "b", 60000));
        assertEquals(1, misc.localNotify("a", "b", 60000));
    }

    @Test
    public void cleanLocalNotifyCancelsOneOrAll() throws Exception {
        // cleanLocalNotify with a posted id cancels only that one, leaving the second; 0 then
        // cancels every remaining notification.
        int first = misc.localNotify("a", "b", 0);
        int second = misc.localNotify("c", "d", 0);
        game.posted(first);
        game.posted(second);
        misc.cleanLocalNotify(first);
        assertEquals(1, shadowOf(notifications).size());
        assertNotNull(shadowOf(notifications).getNotification(second));
        misc.cleanLocalNotify(0);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void appAndDeviceInfoComeFromTheManifest() throws Exception {
        // The expected values are the test manifest's version name and code, which the device-info
        // JSON also reports as AppVersion and AppVersionCode.
        assertEquals("1.0", misc.getAppVersion());
        assertEquals(1, misc.getAppVersionCode());
        JSONObject device = new JSONObject(misc.getDeviceInfo());
        assertEquals("1.0", device.getString("AppVersion"));
        assertEquals(1, device.getInt("AppVersionCode"));
    }
}
