/*
 * Tests InterstitialAds: loading, showing and reloading on each network, tying the ad to the
 * screen's life, the worried countdown that opens with request code 789, and the cap that counted
 * clicks impose. Every show is detected by counting the log lines each network writes under its
 * own tag through ShadowLog. listenerOf reaches into private fields by reflection so that a test
 * can fire a network's listener callbacks, such as a click, directly.
 */
package com.privalio.animals.beach.fish.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {

    @Before
    public void clearRemoteSettings() {
        // Clears the shared record, as FreedTest does, so each launch here publishes defaults and
        // uses AdMob.
        FreedTest.remoteSettings().setValue(null);
    }

    private static int shown(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    /** The listener that InterstitialAds registered with the network's ad, as a click needs it. */
    private static <T> T listenerOf(String adField, Class<T> type) throws Exception {
        // field.get(null) requires a static field. getDeclaredField throws if a field is renamed,
        // and type.cast throws if the listener has another type.
        Field field = InterstitialAds.class.getDeclaredField(adField);
        field.setAccessible(true);
        Object ad = field.get(null);
        Field listener = ad.getClass().getDeclaredField("listener");
        listener.setAccessible(true);
        return type.cast(listener.get(ad));
    }

    @Test
    public void eachNetworkLoadsShowsAndLoadsAgainAfterClose() {
        freed activity = FreedTest.launch();
        // Each pair holds the ad type passed to setAdType and the log tag its shows write under.
        String[][] networks = {{"admob", "AdMob"}, {"facebook", "FacebookAds"}, {"IronSource", "IronSource"}};
        for (String[] network : networks) {
            InterstitialAds.resetLoadCount();
            InterstitialAds.setAdType(network[0]);
            InterstitialAds.loadAd("unit-" + network[0], activity);
            assertTrue(network[0], InterstitialAds.isAdReady());
            ShadowLog.clear();
            InterstitialAds.launchOrShow(0);
            assertEquals(network[0], 1, shown(network[1]));
            // The log line names the unit id passed to loadAd, so the ad was built for that unit.
            assertTrue(ShadowLog.getLogsForTag(network[1]).get(0).msg.contains("unit-" + network[0]));
            // Still ready after the show, because closing the ad started a new load.
            assertTrue(network[0], InterstitialAds.isAdReady());
        }

        InterstitialAds.resetLoadCount();
        InterstitialAds.setAdType("other");
        InterstitialAds.loadAd("unit-other", activity);
        // An unknown ad type loads nothing.
        assertFalse(InterstitialAds.isAdReady());
    }

    @Test
    public void destroyingTheScreenDestroysTheAd() {
        ActivityController<freed> controller = Robolectric.buildActivity(freed.class).setup();
        InterstitialAds.setAdType("facebook");
        InterstitialAds.loadAd("unit-facebook", controller.get());
        assertTrue(InterstitialAds.isAdReady());
        controller.pause().stop().destroy();
        // Destroying the activity destroys the ad, which is then no longer ready.
        assertFalse(InterstitialAds.isAdReady());
    }

    @Test
    public void countdownCountsDownAndThenTheAdShows() {
        freed activity = FreedTest.launch();
        // A nonzero wait goes through worried for a result rather than showing the ad.
        InterstitialAds.launchOrShow(3);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(789, started.requestCode);
        assertEquals(worried.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<worried> countdown = Robolectric.buildActivity(worried.class, started.intent).setup();
        TextView seconds = (TextView) shadowOf(countdown.get()).getContentView();
        // The counter starts at 3. Each one-second idle lowers it, 3 to 2 to 1 with the text
        // updated each time, and on reaching 0 the activity sets RESULT_OK and finishes.
        for (long left = 3; left > 0; left--) {
            assertEquals(activity.getString(R.string.countdown, left), seconds.getText().toString());
            assertFalse(countdown.get().isFinishing());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(countdown.get().isFinishing());
        ShadowLog.clear();
        // Returning worried's result to freed is what shows the ad.
        shadowOf(activity).receiveResult(started.intent, shadowOf(countdown.get()).getResultCode(), null);
        assertEquals(1, shown("AdMob"));
    }

    @Test
    public void leavingTheCountdownEarlyShowsNoAdAndZeroShowsAtOnce() {
        freed activity = FreedTest.launch();
        InterstitialAds.launchOrShow(3);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<worried> countdown = Robolectric.buildActivity(worried.class, started.intent).setup();
        // One second passes, taking the counter from 3 to 2.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        countdown.get().onBackPressed();
        // Destroying removes the pending tick, so the 5-second idle that follows fires nothing.
        countdown.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowLog.clear();
        // worried never set RESULT_OK, so no ad shows.
        shadowOf(activity).receiveResult(started.intent, shadowOf(countdown.get()).getResultCode(), null);
        assertEquals(0, shown("AdMob"));

        // With zero seconds the ad shows at once, without worried.
        InterstitialAds.launchOrShow(0);
        assertEquals(1, shown("AdMob"));
    }

    @Test
    public void countedClicksCapTheAdsAtThreeADay() throws Exception {
        freed activity = FreedTest.launch();
        // Leaving the app from an AdMob ad counts as a click, raising the stored count to 1.
        listenerOf("adMobAd", AdListener.class).onAdLeftApplication();
        assertEquals(1, InterstitialAds.getStoredCount(activity));

        InterstitialAds.setAdType("facebook");
        InterstitialAds.loadAd("unit-facebook", activity);
        InterstitialAdListener facebook = listenerOf("facebookAd", InterstitialAdListener.class);
        // Two Facebook clicks bring the stored count to 3.
        facebook.onAdClicked(null);
        facebook.onAdClicked(null);
        assertEquals(3, InterstitialAds.getStoredCount(activity));

        FreedTest.launch();
        // With 3 counted, the next launch loads no ad.
        assertFalse(InterstitialAds.isAdReady());
    }
}
