/*
 * Runs every job of both plugins once, in the order a game would use them, and prints what happens
 * instead of asserting anything. PluginFyber is configured, given user targeting, and then drives
 * an interstitial, a rewarded video, the offer wall and a currency query. After that, PluginMisc
 * posts, taps and clears a local notification, and reports app and device info. Each ad activity
 * that a plugin starts for a result is built by GameActivity.playStarted, and returnResult hands
 * its result back through AldeLia.onActivityResult. Work that the plugins post to the main looper,
 * which also serves as the GL thread, runs when idle(), idleFor or a GameActivity helper drains
 * it.
 */
package com.aldelia.plugin;

import static com.aldelia.plugin.GameActivity.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.ads.videos.RewardedVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The example: a game that uses both plugins on its host activity and calls each of their jobs.
 * Start it with mvn test -Dtest=ExampleGame; it prints the log and each call to the native side.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void run() throws Exception {
        // Robolectric keeps log output in memory; pointing its stream at System.out prints every
        // Log call as the example runs, such as the SDK's "started:" line.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so GameActivity.onCreate
        // has already handed its launch intent to PluginMisc.onHandleNotification.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        System.out.println("== PluginFyber.configure");
        PluginFyber fyber = new PluginFyber(game);
        // With this appid, Fyber.with succeeds and start logs the app id, user id and parameters;
        // a null or empty appid would make with throw instead.
        fyber.configure(new JSON("{\"appid\": \"12345\", \"token\": \"a-security-token\", "
                + "\"user_id\": \"player-1\", \"version\": \"1.0\", \"debug\": true, \"toast\": true}"));

        System.out.println("== User targeting, sent with the next request");
        // None of these setters sends anything by itself; PluginFyberTest expects their values to
        // go out with the next request, which here is the interstitial request below.
        fyber.setAge(30);
        fyber.setGender(PluginFyber.FYB_UserGenderFemale);
        fyber.setEducation(PluginFyber.FYB_UserEducationMasters);
        fyber.setEthnicity(PluginFyber.FYB_UserEthnicityAsian);
        fyber.setMaritalStatus(PluginFyber.FYB_UserMartialStatusMarried);
        fyber.setSexualOrientation(PluginFyber.FYB_UserSexualOrientationStraight);
        fyber.setConnectionType(PluginFyber.FYB_UserConnectionTypeWiFi);
        fyber.setBirthdate("1990-04-23");
        fyber.setInterests(new JSON("[\"puzzles\", \"music\"]"));
        fyber.setLocation(52.52, 13.405);
        fyber.setAnnualHouseholdIncome(50000);
        fyber.setNumberOfChildren(2);
        fyber.setNumberOfSessions(12);
        fyber.setLastSession(1765500000.9);
        fyber.setPsTime(600);
        fyber.setIap(true);
        fyber.setIapAmount(4.99f);
        fyber.setDevice("phone");
        fyber.setVersion("2.3");
        fyber.setZipcode("10115");
        fyber.addCustomParameters("level", "7");

        System.out.println("== Interstitial: request, show, back");
        // The answer to the request is posted to the main looper; idle() runs it, and
        // PluginFyberTest expects it to report nativeCanShowInterstitial(true).
        fyber.requestInterstitial("menu");
        idle();
        // showInterstitial starts InterstitialActivity for a result; playStarted builds it from
        // that intent, and its onCreate shows the ad. Back closes it with ReasonUserClosedAd, and
        // returnResult feeds the result to AldeLia's listeners.
        fyber.showInterstitial();
        InterstitialActivity interstitial = game.playStarted(InterstitialActivity.class);
        interstitial.onBackPressed();
        game.returnResult(interstitial);

        System.out.println("== Rewarded video: request, show, watched to the end");
        fyber.requestRewardedVideo("level-end");
        idle();
        fyber.showRewardedVideo();
        RewardedVideoActivity video = game.playStarted(RewardedVideoActivity.class);
        // Advancing main-looper time by PLAY_MILLIS lets the video play to its end, so the result
        // reports CLOSE_FINISHED and the reward follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardedVideoActivity.PLAY_MILLIS));
        game.returnResult(video);

        System.out.println("== Offer wall: show, back");
        // The offer wall needs no request before it is shown.
        fyber.showOfferWall();
        OfferWallActivity wall = game.playStarted(OfferWallActivity.class);
        wall.onBackPressed();
        game.returnResult(wall);

        System.out.println("== Virtual currency: the coins earned since the last query");
        // An empty id asks for the default currency, which is coins in PluginFyberTest; the answer
        // arrives on idle().
        fyber.requestDeltaOfCoins("");
        idle();

        System.out.println("== PluginMisc: configure, local notification, tap, clean");
        PluginMisc misc = new PluginMisc(game);
        misc.configure(new JSON("{}"));
        NotificationManager notifications =
                (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on configure having created a channel; on an empty list it throws
        // IndexOutOfBoundsException.
        System.out.println("channel: " + notifications.getNotificationChannels().get(0).getId());
        // The last argument is the delay before a timer posts the notification; the returned id is
        // the one used to find, tap and cancel it.
        int id = misc.localNotify("Daily bonus", "Your coins are waiting.", 200);
        System.out.println("localNotify returned " + id);
        // The timer posts off the main looper, so posted() sleeps in 20 ms steps for up to 5000
        // ms, and gives null if the notification never appears.
        Notification notification = game.posted(id);
        System.out.println("posted: " + shadowOf(notification).getContentTitle() + " / "
                + shadowOf(notification).getContentText());
        // tap sends the content intent and builds a new GameActivity from the activity it started;
        // that activity's onCreate passes the intent to onHandleNotification, which emits the tap
        // to the native side.
        game.tap(notification);
        // A posted id cancels only that notification, so the count printed next is 0;
        // PluginMiscTest shows that an id of 0 cancels all of them.
        misc.cleanLocalNotify(id);
        System.out.println("notifications left after cleanLocalNotify: " + shadowOf(notifications).size());

        System.out.println("== PluginMisc: app and device info");
        System.out.println("getAppVersion: " + misc.getAppVersion());
        System.out.println("getAppVersionCode: " + misc.getAppVersionCode());
        System.out.println("getDeviceInfo: " + misc.getDeviceInfo());
    }
}
