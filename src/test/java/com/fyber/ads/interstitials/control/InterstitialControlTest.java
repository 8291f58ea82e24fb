/*
 * Tests InterstitialAdController and InterstitialManager directly, without the plugin. The
 * listener set in setUp records each callback as a short string in heard, and events() reads the
 * ad events logged under the Fyber tag. Together they check four things: shown and click are
 * reported at most once each, the close reason depends on what was reported before it, a second
 * show gives an error, and the manager starts InterstitialActivity only for its current
 * controller's own ad.
 */
package com.fyber.ads.interstitials.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fyber.ads.interstitials.InterstitialAd;
import com.fyber.ads.interstitials.InterstitialAdCloseReason;
import com.fyber.ads.interstitials.InterstitialAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class InterstitialControlTest {
    private final List<String> heard = new ArrayList<String>();
    private InterstitialAdController controller;

    @Before
    public void setUp() {
        controller = new InterstitialAdController("12345", "player-1", null);
        // Records each callback in order, so a test can compare the whole sequence in one
        // assertEquals.
        controller.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdShown(InterstitialAd ad) {
                heard.add("shown");
            }

            @Override
            public void onAdClicked(InterstitialAd ad) {
                heard.add("clicked");
            }

            @Override
            public void onAdClosed(InterstitialAd ad, InterstitialAdCloseReason reason) {
                heard.add("closed " + reason);
            }

            @Override
            public void onAdError(InterstitialAd ad, String message) {
                heard.add("error " + message);
            }
        });
    }

    private List<String> events() {
        // Log messages read like "event ShowImpression", so the second space-separated word is the
        // event name; a message without a space would throw ArrayIndexOutOfBoundsException.
        return ShadowLog.getLogsForTag("Fyber").stream().map(log -> log.msg.split(" ")[1])
                .collect(Collectors.toList());
    }

    @Test
    public void shownAndClickAreReportedOnceEach() {
        // Repeated reports are dropped: two shown and two click reports give one callback and one
        // logged event each.
        controller.reportShown();
        controller.reportShown();
        controller.reportClick();
        controller.reportClick();
        assertEquals(List.of("shown", "clicked"), heard);
        assertEquals(List.of("ShowImpression", "ShowClick"), events());
    }

    @Test
    public void closeReasonFollowsWhatWasReported() {
        // Traced in order: a close before anything was shown gives ReasonUnknown and logs nothing.
        // After shown, a close gives ReasonUserClosedAd and logs ShowClose. After a click, the
        // close gives ReasonUserClickedOnAd with no second ShowClose. An explicit ReasonError is
        // passed through as given.
        controller.reportClosed(null, null);
        controller.reportShown();
        controller.reportClosed("menu", null);
        controller.reportClick();
        controller.reportClosed(null, null);
        controller.reportClosed(null, InterstitialAdCloseReason.ReasonError);
        assertEquals(List.of("closed ReasonUnknown", "shown", "closed ReasonUserClosedAd", "clicked",
                "closed ReasonUserClickedOnAd", "closed ReasonError"), heard);
        assertEquals(List.of("ShowImpression", "ShowClose", "ShowClick"), events());
    }

    @Test
    public void showAfterTheAdWasShownReportsAnError() {
        // The first show reports shown and logs ShowImpression; the second is refused with an
        // error callback and a ShowError event.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller.show(activity);
        controller.show(activity);
        assertEquals(List.of("shown", "error The Ad was already shown."), heard);
        assertEquals(List.of("ShowImpression", "ShowError"), events());
    }

    @Test
    public void managerShowsOnlyTheCurrentAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no controller, nothing starts. With a controller, an ad other than its own is
        // refused with an error and starts nothing. Only the controller's own ad starts
        // InterstitialActivity.
        InterstitialManager.setController(null);
        InterstitialManager.showInterstitial(controller.getInterstitialAd(), activity);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        InterstitialManager.setController(controller);
        InterstitialManager.showInterstitial(new InterstitialAd(controller), activity);
        assertEquals(List.of("error It is not possible to show Interstitials at this moment"), heard);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        InterstitialManager.showInterstitial(controller.getInterstitialAd(), activity);
        assertEquals("com.fyber.ads.interstitials.InterstitialActivity",
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
