/*
 * Tests prognosis, the screen that freed's Set button opens: its message and image, when only a
 * centred Rate button shows, where Rate leads, and the Unlock path through the countdown and ad.
 * Setup clears the remote record, launches freed and clicks Set, so burnt and imposing are 1 and
 * the message is stored. Each test then edits the shared preferences and opens prognosis with that
 * same intent, so counters such as nutrition carry over between opens within a test.
 */
package com.privalio.animals.beach.fish.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PrognosisTest {

    /**
     * The intent freed started on Set, reused for every open so that each screen gets the same
     * extras.
     */
    private Intent followUp;

    /** freed is launched and its Set button opens prognosis, as in the app. */
    @Before
    public void setAWallpaper() {
        FreedTest.remoteSettings().setValue(null);
        freed activity = FreedTest.launch();
        activity.findViewById(R.id.mandated).performClick();
        followUp = shadowOf(activity).getNextStartedActivity();
    }

    private ActivityController<prognosis> open() {
        // Each call builds a new prognosis and brings it to resumed.
        return Robolectric.buildActivity(prognosis.class, followUp).setup();
    }

    private static SharedPreferences.Editor edit() {
        return FreedTest.prefs().edit();
    }

    private static int imageOf(prognosis screen) {
        ImageView image = screen.findViewById(R.id.rate_5star_img);
        // The resource id the drawable was created from, compared with drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static boolean singleRateButton(prognosis screen) {
        // getRule returns 0 for a rule that was not set.
        RelativeLayout.LayoutParams rate = (RelativeLayout.LayoutParams) screen.findViewById(R.id.chill).getLayoutParams();
        // Single-button layout: rose hidden, cast shown, and chill centred and not aligned right.
        return screen.findViewById(R.id.rose).getVisibility() == View.GONE
                && screen.findViewById(R.id.cast).getVisibility() == View.VISIBLE
                && rate.getRule(RelativeLayout.CENTER_IN_PARENT) == RelativeLayout.TRUE
                && rate.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) == 0;
    }

    private static String openedBy(prognosis screen) {
        screen.findViewById(R.id.chill).performClick();
        assertTrue(screen.isFinishing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The store and developer pages come as a data URI, and the thanks screen as a component,
        // so either identifies the destination.
        return opened.getData() != null ? opened.getData().toString() : opened.getComponent().getClassName();
    }

    @Test
    public void followUpShowsTheMessageTheImageAndLoadsAnInterstitial() {
        InterstitialAds.resetLoadCount();
        prognosis screen = open().get();
        assertEquals("Your wallpaper is set successfully.",
                ((TextView) screen.findViewById(R.id.peggy)).getText().toString());
        assertEquals(R.drawable.giant, imageOf(screen));
        // A fresh install shows both buttons, with rose visible.
        assertFalse(singleRateButton(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rose).getVisibility());
        assertTrue(InterstitialAds.isAdReady());

        // fischer 0 is the value the threshold test sets to turn ads off, and with it open loads
        // no ad.
        edit().putLong("fischer", 0).commit();
        InterstitialAds.resetLoadCount();
        open();
        assertFalse(InterstitialAds.isAdReady());
    }

    @Test
    public void rateOrUsageRuleShowsTheSingleCentredRateButton() {
        // types 0 with burnt 2 and digging RATE gives the single Rate button, and nutrition counts
        // each such display.
        edit().putLong("types", 0).putLong("burnt", 2).putString("digging", "RATE").commit();
        assertTrue(singleRateButton(open().get()));
        assertEquals(1, FreedTest.prefs().getLong("nutrition", 0));

        // The usage rule also gives it: types 3 with burnt 1, bouquets 1, imposing 6 and decor 5.
        // nutrition reaches 2.
        edit().putLong("types", 3).putLong("burnt", 1).putLong("bouquets", 1)
                .putLong("imposing", 6).putLong("decor", 5).commit();
        assertTrue(singleRateButton(open().get()));
        assertEquals(2, FreedTest.prefs().getLong("nutrition", 0));

        // Once alexis is 1, the verbatim image shows with both buttons.
        edit().putLong("alexis", 1).commit();
        prognosis counted = open().get();
        assertEquals(R.drawable.verbatim, imageOf(counted));
        assertFalse(singleRateButton(counted));
    }

    @Test
    public void rateOpensTheStorePageWhileNothingIsCounted() {
        prognosis screen = open().get();
        assertEquals("http://play.google.com/store/apps/details?id=" + screen.getPackageName(), openedBy(screen));
        // Opening the store page also sets bronze, which FreedTest shows stops later countdowns.
        assertEquals(1, FreedTest.prefs().getLong("bronze", 0));
    }

    @Test
    public void rateOnceCountedOpensTheDeveloperPageOrTheThanks() {
        // The developer id comes from the factors preference.
        String developerPage = "https://play.google.com/store/apps/developer?id=" + FreedTest.prefs().getString("factors", null);
        edit().putLong("alexis", 1).putString("cyril", "publisher").commit();
        assertEquals(developerPage, openedBy(open().get()));

        // With cyril set to "both", the developer page needs bouquets above 0. With bouquets 0
        // Rate opens daivya instead.
        edit().putString("cyril", "both").putLong("bouquets", 1).commit();
        assertEquals(developerPage, openedBy(open().get()));

        edit().putLong("bouquets", 0).commit();
        assertEquals(daivya.class.getName(), openedBy(open().get()));
    }

    @Test
    public void unlockRunsTheSecondCountdownThenTheAdAndAllowsOneMoreReturn() {
        ActivityController<prognosis> controller = open();
        prognosis screen = controller.get();
        screen.findViewById(R.id.rose).performClick();
        // Unlock raises checker and oppilmani to 1, then asks worried for 789 with a 5-second
        // countdown.
        assertEquals(1, FreedTest.prefs().getLong("checker", 0));
        assertEquals(1, FreedTest.prefs().getLong("oppilmani", 0));
        ShadowActivity.IntentForResult countdown = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(789, countdown.requestCode);
        assertEquals(5, countdown.intent.getLongExtra("madin", 0));

        ShadowLog.clear();
        // RESULT_OK from the countdown shows the AdMob ad.
        shadowOf(screen).receiveResult(countdown.intent, Activity.RESULT_OK, null);
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        // The first return after the ad keeps the screen open, and the second closes it.
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unlockWithNoneLeftClosesTheScreen() {
        // With checker already at 2, Unlock closes the screen and counts nothing.
        edit().putLong("checker", 2).commit();
        prognosis screen = open().get();
        screen.findViewById(R.id.rose).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, FreedTest.prefs().getLong("checker", 0));
    }

    @Test
    public void noAndReturningCloseTheScreen() {
        prognosis screen = open().get();
        screen.findViewById(R.id.cast).performClick();
        assertTrue(screen.isFinishing());

        ActivityController<prognosis> controller = open();
        // Returning to an opened screen closes it.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
