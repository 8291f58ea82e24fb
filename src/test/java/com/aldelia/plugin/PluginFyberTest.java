/*
 * Tests PluginFyber against the SDK classes under com.fyber, observing it in two ways. The first
 * is the calls it makes to the native side, recorded as strings in ShadowNativeBridge.calls. The
 * second is the lines logged under the "Fyber" tag. Each test starts from a fresh GameActivity and
 * a plugin configured with an app id, and drives the ad activities with GameActivity.playStarted
 * and returnResult, as the system would. Answers that the plugin posts to the main looper appear
 * only after idle(), idleFor or returnResult drains it, so assertions on native calls come after
 * one of these.
 */
package com.aldelia.plugin;

import static com.aldelia.plugin.GameActivity.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.aldelia.jnibridge.ShadowNativeBridge;
import com.fyber.ads.interstitials.InterstitialActivity;
import com.fyber.ads.ofw.OfferWallActivity;
import com.fyber.ads.videos.RewardedVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginFyberTest {
    private GameActivity game;
    private PluginFyber fyber;

    @Before
    public void setUp() throws Exception {
        // calls is static, so it is emptied before each test; otherwise calls left by earlier
        // tests would satisfy the contains checks.
        ShadowNativeBridge.calls.clear();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        fyber = new PluginFyber(game);
        fyber.configure(new JSON("{\"appid\": \"12345\", \"user_id\": \"player-1\", \"version\": \"2.0\", \"toast\": true}"));
    }

    /**
     * Matches a whole call string, argument list included, such as nativeOfferWallFinish(0).
     */
    private boolean nativeReceived(String call) {
        return ShadowNativeBridge.calls.contains(call);
    }

    /** What the next request sends, from its log. */
    private String sent() {
        // The coins query is used because it needs no ad activity; its log line, the last one
        // under the tag, is expected to carry the targeting values.
        fyber.requestDeltaOfCoins("");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Fyber");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void configureStartsTheSdkAndRegistersForResults() {
        // Fyber.toString prints the parameters from a TreeMap, so the keys come sorted: framework
        // before plugin_version. The version 2.0 given to configure appears as plugin_version.
        assertEquals("started: appId=12345 userId=player-1 parameters={framework=aldelia, plugin_version=2.0}",
                ShadowLog.getLogsForTag("Fyber").get(0).msg);
        // A result with the offer-wall request code and result code 5 reaches the plugin through
        // AldeLia, which shows that configure registered it; the native call arrives after idle().
        AldeLia.onActivityResult(PluginFyber.OFFERWALL_REQUEST_CODE, 5, null);
        idle();
        assertTrue(nativeReceived("nativeOfferWallFinish(5)"));
    }

    @Test
    public void configureWithoutAppIdLeavesTheSdkUnstarted() throws Exception {
        // Fyber.with clears the started SDK before it throws on the missing appid, so this
        // configure undoes setUp's start. As a result, the interstitial request answers false and
        // the offer wall finishes with 3.
        fyber.configure(new JSON("{\"toast\": true}"));
        fyber.requestInterstitial("menu");
        fyber.showOfferWall();
        idle();
        assertTrue(nativeReceived("nativeCanShowInterstitial(false)"));
        assertTrue(nativeReceived("nativeOfferWallFinish(3)"));
    }

    @Test
    public void userTargetingGoesOutWithTheNextRequest() throws Exception {
        fyber.setAge(30);
        fyber.setEducation(PluginFyber.FYB_UserEducationMasters);
        fyber.setInterests(new JSON("[\"puzzles\", \"music\"]"));
        fyber.setLocation(52.5, 13.25);
        fyber.addCustomParameters("level", "7");
        String sent = sent();
        // Latitude and longitude go out as lat and longt, the interests as a comma-joined list,
        // and the custom parameter under its own key.
        for (String value : new String[] {"age=30", "education=masters", "interests=puzzles,music",
                "lat=52.5", "longt=13.25", "level=7"}) {
            assertTrue(sent, sent.contains(value));
        }
    }

    @Test
    public void userTargetingMapsCodesAndKeepsValuesItCannotRead() {
        // Each pair sets one value and then another. LTE and Edge are both expected to give
        // three_g, an undefined gender keeps the male value set before it, the unknown code 99
        // becomes other, and a birthdate that does not parse keeps 1990/04/23, which is sent with
        // slashes.
        fyber.setConnectionType(PluginFyber.FYB_UserConnectionTypeWiFi);
        fyber.setConnectionType(PluginFyber.FYB_UserConnectionTypeLTE);
        assertTrue(sent().contains("connection=three_g"));
        fyber.setConnectionType(PluginFyber.FYB_UserConnectionTypeWiFi);
        fyber.setConnectionType(PluginFyber.FYB_UserConnectionTypeEdge);
        assertTrue(sent().contains("connection=three_g"));
        fyber.setGender(PluginFyber.FYB_UserGenderMale);
        fyber.setGender(PluginFyber.FYB_UserGenderUndefined);
        assertTrue(sent().contains("gender=male"));
        fyber.setGender(99);
        fyber.setEthnicity(99);
        assertTrue(sent().contains("gender=other"));
        assertTrue(sent().contains("ethnicity=other"));
        fyber.setBirthdate("1990-04-23");
        fyber.setBirthdate("not a date");
        assertTrue(sent().contains("birthdate=1990/04/23"));
    }

    @Test
    public void interstitialShowsAndIsDismissedWithBack() {
        fyber.requestInterstitial("menu");
        idle();
        assertTrue(nativeReceived("nativeCanShowInterstitial(true)"));
        fyber.showInterstitial();
        InterstitialActivity ad = game.playStarted(InterstitialActivity.class);
        // ShowImpression is logged when InterstitialActivity.onCreate calls show, before back is
        // pressed.
        assertTrue(ShadowLog.getLogsForTag("Fyber").stream().anyMatch(log -> log.msg.startsWith("event ShowImpression")));
        ad.onBackPressed();
        game.returnResult(ad);
        assertTrue(nativeReceived("nativeInterstitialDismiss(ReasonUserClosedAd)"));
    }

    @Test
    public void interstitialTappedThenShownAgain() {
        fyber.requestInterstitial("menu");
        idle();
        fyber.showInterstitial();
        // A tap on the activity's one content view reports a click and then a close, so the close
        // reason becomes ReasonUserClickedOnAd. Showing again without a new request gives an
        // activity that is already finishing when built, and it closes with ReasonError.
        InterstitialActivity ad = game.playStarted(InterstitialActivity.class);
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        game.returnResult(ad);
        assertTrue(nativeReceived("nativeInterstitialDismiss(ReasonUserClickedOnAd)"));

        fyber.showInterstitial();
        InterstitialActivity again = game.playStarted(InterstitialActivity.class);
        assertTrue(again.isFinishing());
        game.returnResult(again);
        assertTrue(nativeReceived("nativeInterstitialDismiss(ReasonError)"));
    }

    @Test
    public void showBeforeAnyRequestStartsNothing() {
        // Without a request, neither show starts an activity, so there is no started-for-result
        // intent to take.
        fyber.showInterstitial();
        fyber.showRewardedVideo();
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void rewardedVideoWatchedToTheEndEarnsCoins() {
        fyber.requestRewardedVideo("level-end");
        idle();
        assertTrue(nativeReceived("nativeRewardedVideoAvailable(true)"));
        fyber.showRewardedVideo();
        RewardedVideoActivity video = game.playStarted(RewardedVideoActivity.class);
        // Advancing main-looper time by PLAY_MILLIS plays the video to its end. The test then
        // expects status 2 with CLOSE_FINISHED, the reward toast, and a currency success of 10.0
        // coins; the transaction id varies, hence startsWith.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardedVideoActivity.PLAY_MILLIS));
        game.returnResult(video);
        assertTrue(nativeReceived("nativeRewardedVideoStatus(2, CLOSE_FINISHED)"));
        assertTrue(ShadowToast.showedToast("Thanks! Your reward will be paid out shortly."));
        assertTrue(ShadowNativeBridge.calls.stream().anyMatch(
                call -> call.startsWith("nativeVirtualCurrencySuccess(10.0, coins, Coins, transaction-")));
    }

    @Test
    public void rewardedVideoClosedEarlyEarnsNothing() {
        fyber.requestRewardedVideo("level-end");
        idle();
        fyber.showRewardedVideo();
        RewardedVideoActivity video = game.playStarted(RewardedVideoActivity.class);
        // Back ends the video early, giving status 4 with CLOSE_ABORTED. Time is advanced only
        // after the result, so a payout still pending would show up then, and none may.
        video.onBackPressed();
        game.returnResult(video);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardedVideoActivity.PLAY_MILLIS));
        assertTrue(nativeReceived("nativeRewardedVideoStatus(4, CLOSE_ABORTED)"));
        assertFalse(ShadowNativeBridge.calls.stream().anyMatch(call -> call.startsWith("nativeVirtualCurrencySuccess")));
    }

    @Test
    public void offerWallClosedWithBack() {
        // Closing the offer wall with back yields 0 on the native side.
        fyber.showOfferWall();
        OfferWallActivity wall = game.playStarted(OfferWallActivity.class);
        wall.onBackPressed();
        game.returnResult(wall);
        assertTrue(nativeReceived("nativeOfferWallFinish(0)"));
    }

    @Test
    public void virtualCurrencyAnswersForItsCurrencyOnly() {
        // Both queries are answered, in order, on one idle(). The empty id gets coins with a delta
        // of 0.0 because nothing was earned, and the unknown id fails with a message that names
        // it; a size of 2 rules out any other native call.
        fyber.requestDeltaOfCoins("");
        fyber.requestDeltaOfCoins("gems");
        idle();
        assertEquals(2, ShadowNativeBridge.calls.size());
        assertTrue(ShadowNativeBridge.calls.get(0).startsWith("nativeVirtualCurrencySuccess(0.0, coins, Coins, "));
        assertEquals("nativeVirtualCurrencyFailed(Unknown currency id: gems)", ShadowNativeBridge.calls.get(1));
    }
}
