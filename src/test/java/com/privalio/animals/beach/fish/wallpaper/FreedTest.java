/*
 * Robolectric tests for the freed activity. Launch fills the gallery, decodes previews on a
 * background executor, stores defaults and counters in shared preferences, reads or publishes a
 * remote settings record in Firebase Realtime Database, and loads an interstitial. The Set and
 * Save buttons write the first image's bytes, record a message and counters, and open prognosis.
 * Thumbnail views start the ad countdown. The static helpers remoteSettings, prefs and launch are
 * reused by InterstitialAdsTest and PrognosisTest, so all three classes read and write the same
 * preferences file and database path.
 */
package com.privalio.animals.beach.fish.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class FreedTest {

    /**
     * Gives the ensureFolder test its own directory, which is deleted after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** The database stand-in lives as long as the process: each test starts with no record. */
    @Before
    public void clearRemoteSettings() {
        // Writing null removes the record at this path. A launch then finds no record and
        // publishes its local defaults, which firstLaunchPublishesTheLocalDefaults depends on.
        remoteSettings().setValue(null);
    }

    static DatabaseReference remoteSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // The path is "VC" followed by the pillar string resource.
        // remoteRecordOverwritesTheSettingsAndChoosesTheNetwork shows that launch reads its
        // settings from this same path.
        return FirebaseDatabase.getInstance().getReference("VC" + context.getString(R.string.pillar));
    }

    static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        // Counters and settings that freed and prognosis write are asserted through this private
        // preferences file, which is also named by the pillar resource.
        return context.getSharedPreferences(context.getString(R.string.pillar), Context.MODE_PRIVATE);
    }

    static freed launch() {
        // setup() takes the activity through create, start, resume and visible, so views, the
        // gallery and the first ad load already exist when a test begins.
        return Robolectric.buildActivity(freed.class).setup().get();
    }

    /** A remote settings record with the given ad type and roll threshold. */
    private static void publishRecord(String adType, long threshold) {
        // The remoteRecord tests show how launch maps these fields. title picks the ad network,
        // description goes to heritage, count to types, score to refundable, duration to fischer
        // and summary to assessing.
        ItemData record = new ItemData();
        record.title = adType;
        record.description = "remote-unit";
        // The roll threshold. With 100, no roll in 1..100 is above it, so the settings are kept.
        // With 0, every roll is, so types and fischer drop to 0.
        record.timestamp = threshold;
        record.count = 4;
        record.score = 7;
        record.duration = 3;
        record.summary = "2,4";
        remoteSettings().setValue(record);
    }

    private static byte[] drawableBytes(Activity activity, int id) throws IOException {
        // Reads the resource's raw bytes, and try-with-resources closes the stream. Comparing them
        // with the wallpaper or the saved file proves the image is written byte for byte, not
        // re-encoded.
        try (InputStream in = activity.getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    private static int previewPixel(freed activity) {
        ImageView preview = activity.findViewById(R.id.remembered);
        // One pixel serves as a fingerprint of which star image is showing. The cast fails if the
        // preview holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void launchShowsOneThumbnailPerNameAndSelectsTheFirst() {
        freed activity = launch();
        Gallery gallery = activity.findViewById(R.id.azhar);
        // One gallery item for each entry of the protecting string array.
        assertEquals(activity.getResources().getStringArray(R.array.protecting).length, gallery.getCount());
        assertEquals(0, gallery.getSelectedItemPosition());
    }

    @Test
    public void previewDecodesOffTheMainThreadAndANewerSelectionCancelsAnOlderLoad() {
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work now waits in this executor until the test runs it, so the test decides
        // when each decode finishes.
        ShadowPausedAsyncTask.overrideExecutor(background);
        freed activity = launch();
        // No ad countdown, whose latch would stop the previews.
        prefs().edit().putLong("refundable", 0).commit();
        ImageView preview = activity.findViewById(R.id.remembered);
        // Still empty after launch, because the decode has not run: it is not done on the main
        // thread.
        assertNull(preview.getDrawable());
        background.runAll();
        // Idling the main looper delivers the finished decode to the preview.
        shadowOf(Looper.getMainLooper()).idle();
        int star1 = previewPixel(activity);

        Gallery gallery = activity.findViewById(R.id.azhar);
        gallery.setSelection(1);
        // Selecting 1 and then 2 queues two loads. The 100 ms idles let each selection's handling
        // run before the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        gallery.setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Runs only the older load, for item 1. The preview keeps star1, so a load superseded by a
        // newer selection never replaces the image.
        background.runNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(star1, previewPixel(activity));
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The newer load, for item 2, is the one whose result shows.
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.star3).getPixel(10, 10),
                previewPixel(activity));
    }

    @Test
    public void setButtonSetsTheWallpaperAndOpensPrognosis() throws IOException {
        freed activity = launch();
        activity.findViewById(R.id.mandated).performClick();

        // With nothing selected beyond the first item, Set writes star1's bytes unchanged.
        assertArrayEquals(drawableBytes(activity, R.drawable.star1), ShadowWallpaperManager.getWallpaper());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // prognosis shows this stored message, as PrognosisTest checks.
        assertEquals("Your wallpaper is set successfully.", prefs().getString("explosion", null));
        // One Set raises burnt and imposing from 0 to 1.
        assertEquals(1, prefs().getLong("burnt", 0));
        assertEquals(1, prefs().getLong("imposing", 0));
        assertEquals(prognosis.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveButtonWritesTheFileRegistersItAndOpensPrognosis() throws IOException {
        freed activity = launch();
        activity.findViewById(R.id.chooses).performClick();

        // Save writes into the public Downloads folder under the name sea_star1.jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "sea_star1.jpg");
        assertArrayEquals(drawableBytes(activity, R.drawable.star1), Files.readAllBytes(saved.toPath()));
        // The first insert into the content resolver registers the saved path in MediaStore's DATA
        // column.
        ContentValues registered = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), registered.getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals("Your wallpaper is downloaded as Download/sea_star1.jpg", prefs().getString("explosion", null));
        assertEquals(1, prefs().getLong("bouquets", 0));
        assertEquals(1, prefs().getLong("decor", 0));
        assertEquals(prognosis.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedSaveClaimsNoDownload() {
        // A directory at the target path makes writing the file fail.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sea_star1.jpg").mkdirs();
        freed activity = launch();
        activity.findViewById(R.id.chooses).performClick();

        // After a failed save there is no message, no counter change and no prognosis.
        assertNull(prefs().getString("explosion", null));
        assertEquals(0, prefs().getLong("bouquets", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchStoresDefaultsResetsCountersAndLoadsAnInterstitial() {
        // Nonzero counters that launch must reset.
        prefs().edit().putLong("alexis", 4).putLong("checker", 2).putLong("burnt", 3)
                .putLong("bouquets", 1).putLong("nutrition", 2).commit();
        freed activity = launch();

        SharedPreferences prefs = prefs();
        assertEquals(activity.getString(R.string.although), prefs.getString("editorial", null));
        assertEquals(activity.getString(R.string.plaster), prefs.getString("heritage", null));
        // centred is a string resource that launch stores as a long.
        assertEquals(Long.parseLong(activity.getString(R.string.centred)), prefs.getLong("types", 0));
        assertEquals(activity.getString(R.string.pulakesh), prefs.getString("assessing", null));
        // The default of -1 makes a missing key fail the assertion, so launch must write 0, not
        // just leave the key out.
        for (String counter : new String[] {"alexis", "checker", "burnt", "bouquets", "nutrition"})
            assertEquals(counter, 0, prefs.getLong(counter, -1));
        // roll is drawn in 1..100 inclusive, which is what the threshold test compares against.
        assertTrue(activity.roll >= 1 && activity.roll <= 100);
        assertTrue(InterstitialAds.isAdReady());
    }

    @Test
    public void firstLaunchPublishesTheLocalDefaults() {
        launch();
        // A one-element array lets the anonymous listener hand the value out.
        final ItemData[] published = new ItemData[1];
        remoteSettings().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                published[0] = snapshot.getValue(ItemData.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling the main looper delivers the single-value callback.
        shadowOf(Looper.getMainLooper()).idle();
        // The published record carries the local defaults: title from editorial, summary from
        // assessing.
        assertEquals(prefs().getString("editorial", null), published[0].title);
        assertEquals(prefs().getString("assessing", null), published[0].summary);
    }

    @Test
    public void remoteRecordOverwritesTheSettingsAndChoosesTheNetwork() {
        publishRecord("Facebook", 100);
        launch();

        SharedPreferences prefs = prefs();
        assertEquals("remote-unit", prefs.getString("heritage", null));
        assertEquals(4, prefs.getLong("types", 0));
        assertEquals(7, prefs.getLong("refundable", 0));
        assertEquals(3, prefs.getLong("fischer", 0));
        assertEquals("2,4", prefs.getString("assessing", null));
        // Each launch that reads a remote record leaves elect one above hobby.
        assertEquals(prefs.getLong("hobby", 0) + 1, prefs.getLong("elect", 0));
        ShadowLog.clear();
        InterstitialAds.launchOrShow(0);
        // Title "Facebook" chose that network. A zero-second launchOrShow shows at once, and each
        // show writes one log line under the network's tag.
        assertEquals(1, ShadowLog.getLogsForTag("FacebookAds").size());
    }

    @Test
    public void rollAboveTheRemoteThresholdTurnsAdsAndUnlocksOff() {
        // Threshold 0: any roll from 1 to 100 is above it.
        publishRecord("admob", 0);
        launch();
        // The -1 default proves 0 was written, not left missing.
        assertEquals(0, prefs().getLong("types", -1));
        assertEquals(0, prefs().getLong("fischer", -1));
    }

    @Test
    public void everyNthThumbnailShowsAnAdAfterTheCountdownOncePerResume() {
        // The controller is kept so that the test can pause and resume the same activity.
        ActivityController<freed> controller = Robolectric.buildActivity(freed.class).setup();
        freed activity = controller.get();
        // With refundable 2, the second thumbnail view after a reset of thumbnailCount starts the
        // countdown.
        prefs().edit().putLong("refundable", 2).commit();
        Gallery gallery = activity.findViewById(R.id.azhar);
        Adapter adapter = gallery.getAdapter();

        // Resetting thumbnailCount drops the views already drawn during setup, so the count starts
        // here.
        activity.thumbnailCount = 0;
        adapter.getView(0, null, gallery);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        adapter.getView(1, null, gallery);
        ShadowActivity.IntentForResult countdown = shadowOf(activity).getNextStartedActivityForResult();
        // Requests 789 from worried with a 3-second countdown. Both alexis and epoch become 1.
        assertEquals(789, countdown.requestCode);
        assertEquals(3, countdown.intent.getLongExtra("madin", 0));
        assertEquals(1, prefs().getLong("alexis", 0));
        assertEquals(1, prefs().getLong("epoch", 0));

        adapter.getView(0, null, gallery);
        adapter.getView(1, null, gallery);
        // Two more views start nothing, because only one countdown runs per resume.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        InterstitialAds.resetLoadCount();
        // After the load count is reset, a pause and resume loads a new ad and allows one more
        // countdown.
        controller.pause().resume();
        assertTrue(InterstitialAds.isAdReady());
        activity.thumbnailCount = 0;
        adapter.getView(0, null, gallery);
        adapter.getView(1, null, gallery);
        assertEquals(789, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // bronze is set to 1 when Rate opens the store page, as PrognosisTest shows. With it set,
        // a resume allows no countdown.
        prefs().edit().putLong("bronze", 1).commit();
        controller.pause().resume();
        activity.thumbnailCount = 0;
        adapter.getView(0, null, gallery);
        adapter.getView(1, null, gallery);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void ensureFolderIsTrueWhenTheFolderExistsOrWasMade() throws IOException {
        File made = new File(temp.getRoot(), "a/b");
        // true for a missing nested path, which it creates, and true again once the path exists.
        assertTrue(freed.ensureFolder(made.getPath()));
        assertTrue(made.isDirectory());
        assertTrue(freed.ensureFolder(made.getPath()));
        File plain = temp.newFile("plain");
        // false when a parent is a plain file, since no folder can be made under it.
        assertFalse(freed.ensureFolder(new File(plain, "sub").getPath()));
    }
}
