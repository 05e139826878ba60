/*
 * Shows a gallery of wallpaper thumbnails, decodes the full image of the selected item on a
 * background task into a preview, and either sets it as the system wallpaper or copies it to the
 * public Downloads folder before opening prognosis. On creation it writes a default configuration
 * from string resources into shared preferences. If Play services are available, it then reads one
 * Firebase record and overwrites those values, or publishes the defaults when no record exists.
 * The counters written to this preference file decide when InterstitialAds loads and shows ads,
 * here and in prognosis, which reads the same file.
 */
package com.privalio.animals.beach.fish.wallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings("deprecation")
public class freed extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Target of WallpaperLoader.onPostExecute; the bitmap it shows is also kept in previousBitmap
     * so it can be recycled when the next one arrives.
     */
    private ImageView preview;
    /**
     * Both lists are filled by loadResourceIds, and a gallery position indexes thumbnailIds for
     * the thumbnail and wallpaperIds for the full image.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;
    private Bitmap previousBitmap;
    /**
     * Task decoding the current selection; it is cancelled when the selection changes and cleared
     * once its bitmap is shown.
     */
    private WallpaperLoader loader;
    /**
     * Set true once countAdView shows an ad, which stops further ads and preview loads until
     * onResume clears it.
     */
    boolean wallpaperSet;
    boolean paused;

    String wallpaperName;
    private Gallery gallery;

    SharedPreferences prefs;
    String status;
    /**
     * Defaults built from string resources; they are also the record written to Firebase when no
     * remote record exists.
     */
    ItemData config;
    SharedPreferences.Editor editor;
    FirebaseDatabase database;
    long roll;
    /**
     * Counts getView calls; when it equals the "refundable" preference, countAdView is tried and
     * the count restarts at zero.
     */
    int thumbnailCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is attached, because ImageAdapter.getCount reads
        // thumbnailIds.
        initLists();
        setContentView(R.layout.desperate);

        gallery = findViewById(R.id.azhar);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With this off, onItemSelected fires only when the gallery settles, not for every item
        // passed during a fling.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.mandated).setOnClickListener(this);
        findViewById(R.id.chooses).setOnClickListener(this);
        preview = findViewById(R.id.remembered);

        thumbnailCount = 0;
        prefs = getSharedPreferences(getString(R.string.pillar), Context.MODE_PRIVATE);
        config = new ItemData();
        config.title = getString(R.string.although);
        config.description = getString(R.string.plaster);
        // Long.parseLong throws NumberFormatException unless these resources hold plain integers.
        config.timestamp = Long.parseLong(getString(R.string.screaming));
        config.count = Long.parseLong(getString(R.string.centred));
        config.score = Long.parseLong(getString(R.string.exceptions));
        config.duration = Long.parseLong(getString(R.string.bison));
        config.level = Long.parseLong(getString(R.string.rant));
        config.category = getString(R.string.oscommerce);
        config.author = getString(R.string.pannalal);
        config.url  = getString(R.string.nominate);
        config.summary  = getString(R.string.pulakesh);

        editor = prefs.edit();
        // "hobby" is derived from "elect" and the remote path sets "elect" from "hobby": starting
        // from 0, "hobby" becomes 1 and a fetched record then makes "elect" 2.
        editor.putLong("hobby", prefs.getLong("elect", 0) + 1);
        // These per-launch counters start at zero on every creation; "imposing", "decor" and
        // "epoch" are not reset and keep counting across launches.
        editor.putLong("alexis", 0);
        editor.putLong("checker", 0);
        editor.putLong("burnt", 0);
        editor.putLong("bouquets", 0);
        editor.putLong("nutrition", 0);

        editor.putString("editorial", config.title);
        editor.putString("heritage", config.description);
        editor.putLong("sarvanavel", config.timestamp);
        editor.putLong("types", config.count);
        editor.putLong("refundable", config.score);
        editor.putLong("fischer", config.duration);
        editor.putLong("designated", config.level);
        editor.putString("digging", config.category);
        editor.putString("cyril", config.author);
        editor.putString("factors", config.url);
        editor.putString("assessing", config.summary);
        InterstitialAds.resetLoadCount();

        // Random roll in 1..100 compared against the configured threshold
        Random r = new Random();
        // One roll in 1..100 is drawn per launch and reused against the remote threshold below, so
        // the local and remote decisions agree. With timestamp 30, rolls 31..100 zero "types", which
        // is 70% of launches.
        roll = r.nextInt(100) + 1;

        if (roll>config.timestamp){
            editor.putLong("types", 0);
        }

        // apply updates the in-memory preferences at once, so the reads just below already see the
        // values written above.
        editor.apply();
        // An ad is preloaded only while the stored count is below 3 and "heritage" is non-empty;
        // "checker" was just zeroed, so here "types" alone decides.
        if (InterstitialAds.getStoredCount(this) < 3 && !prefs.getString("heritage",null).equals("")) {
            if (prefs.getLong("types", 0) != 0 || prefs.getLong("checker", 0) != 0) {
                InterstitialAds.setAdType(prefs.getString("editorial",null));
                InterstitialAds.loadAd(prefs.getString("heritage",null), this);
            }
        }
        // Fetch the remote configuration; publish the local defaults if none exists yet
        try{
            if(playServicesAvailable(freed.this))
            {
                database= FirebaseDatabase.getInstance();
                DatabaseReference myRef = database.getReference("VC"+getString(R.string.pillar));
                // A single-value listener fires once with the current data and is then removed, so
                // the remote configuration is read at most once per creation.
                myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // The snapshot maps onto ItemData, and getValue returns null when nothing
                        // is stored at that path.
                        ItemData value = dataSnapshot.getValue(ItemData.class);
                        if(value!=null){
                            editor = prefs.edit();
                            editor.putLong("elect", prefs.getLong("hobby", 0) + 1);
                            editor.putLong("alexis", 0);
                            editor.putLong("checker", 0);
                            editor.putString("editorial", value.title);
                            editor.putString("heritage", value.description);
                            editor.putLong("sarvanavel", value.timestamp);
                            editor.putLong("types", value.count);
                            editor.putLong("refundable", value.score);
                            editor.putLong("fischer", value.duration);
                            editor.putLong("designated", value.level);
                            editor.putString("digging", value.category);
                            editor.putString("cyril", value.author);
                            editor.putString("factors", value.url);
                            editor.putString("assessing", value.summary);

                            // Unlike the local check, a failed roll against the remote threshold
                            // also zeroes "fischer", which prognosis uses as the cap on unlock
                            // ads.
                            if (roll>value.timestamp){
                                editor.putLong("types", 0);
                                editor.putLong("fischer", 0);
                            }

                            editor.apply();
                            if (InterstitialAds.getStoredCount(freed.this) < 3 && !prefs.getString("heritage",null).equals("")) {
                                if (prefs.getLong("types", 0) != 0) {
                                    InterstitialAds.setAdType(prefs.getString("editorial",null));
                                    InterstitialAds.loadAd(prefs.getString("heritage",null), freed.this);
                                }
                            }
                        }else{
                            // Publishing the local defaults means the next launch finds a record
                            // at this path.
                            database.getReference("VC"+getString(R.string.pillar)).setValue(config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("ContentValues", "Failed to read app title value.", databaseError.toException());
                    }
                });
            }
        }catch(Exception e){
            System.out.println("Exception occurred");
        }
    }

    private void initLists() {
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);

        final Resources resources = getResources();
        final String packageName = getApplication().getPackageName();

        loadResourceIds(resources, packageName, R.array.agreements, R.array.protecting);
    }

    /**
     * Each name is looked up as a drawable, and names with no matching drawable (id 0) are
     * skipped, so a list can be shorter than its string array.
     */
    private void loadResourceIds(Resources resources, String packageName,
            int entryNamesId, int thumbnailsId) {

        String[] entries = resources.getStringArray(entryNamesId);
        for (String entry : entries) {
            int resId = resources.getIdentifier(entry, "drawable", packageName);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }

        String[] thumbnails = resources.getStringArray(thumbnailsId);
        for (String thumbnail : thumbnails) {
            int resId = resources.getIdentifier(thumbnail, "drawable", packageName);
            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
    }

    /**
     * Supplies one ImageView per thumbnail; item and id are both the position itself.
     */
    private class ImageAdapter extends BaseAdapter {
        freed activity;
        private LayoutInflater inflater;

        ImageAdapter(freed activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return activity.thumbnailIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Since the count is incremented before the check, a "refundable" value of 0 is never
            // matched; with 5, every fifth getView call attempts an ad.
            thumbnailCount++;
            if (activity.thumbnailCount == prefs.getLong("refundable", 0)) {
                activity.countAdView();
                activity.thumbnailCount = 0;
            }
            ImageView image;
            // A recycled view is reused as is; only its image resource is replaced.
            if (null != convertView) {
                image = (ImageView)convertView;
            } else {
                image = (ImageView)
                        inflater.inflate(R.layout.sticking, parent, false);
            }

            int thumbRes = activity.thumbnailIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("matter System", String.format(
                        "Error decoding thumbnail resId=%d for wallpaper #%d",
                        thumbRes, position));
            }

            return image;
        }
    }

    /**
     * Decodes the full-size wallpaper for one position at ARGB_8888 without dithering, off the UI
     * thread.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        freed activity;

        WallpaperLoader(freed activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a decode already in progress, and cancel(true) also marks the
         * task cancelled and interrupts it.
         */
        void cancel() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // Both flags are checked because a cancelled decode can still return a bitmap; a
            // bitmap that arrives late is recycled instead of shown.
            if (!isCancelled() && !options.mCancel) {
                // The old bitmap is recycled before the new one replaces it, so only one decoded
                // wallpaper is held at a time.
                if (activity.previousBitmap != null) {
                    activity.previousBitmap.recycle();
                }

                activity.preview.setImageBitmap(b);
                activity.setPreviousBitmap(activity, b);

                final Drawable drawable = activity.preview.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                activity.preview.postInvalidate();
                activity.setLoader(activity, null);

            } else {
                b.recycle();
            }
        }
    }

    static void setLoader(freed a, WallpaperLoader loader) {
        a.loader = loader;
    }

    static void setPreviousBitmap(freed a, Bitmap b) {
        a.previousBitmap = b;
    }

    /**
     * openRawResource streams the drawable's file bytes unchanged to setWallpaper; on IOException
     * no result is set and no screen is opened.
     */
    private void showWallpaper(int position) {
        try (InputStream in = getResources().openRawResource(wallpaperIds.get(position))) {
            setWallpaper(in);
            setResult(Activity.RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("matter System", "Failed to set wallpaper: " + e);
        }
    }

    /**
     * Shows an ad only if ads shown this launch ("alexis") are below the "types" quota or
     * "checker" is non-zero, nothing is counted under "bronze", an ad is ready and the stored
     * count is below 3. With "types" 2, at most two ads come from here per launch. The first
     * comma-separated number in "assessing" is passed to launchOrShow, so that value must start
     * with an integer.
     */
    private void countAdView() {
        if ((prefs.getLong("alexis", 0) < prefs.getLong("types", 0) || prefs.getLong("checker", 0) != 0)
                && prefs.getLong("bronze", 0) < 1 && InterstitialAds.isAdReady()
                && InterstitialAds.getStoredCount(this) < 3 && !wallpaperSet) {
            String[] limits = prefs.getString("assessing", "").split(",");
            InterstitialAds.launchOrShow(Long.parseLong(limits[0]));
            editor = prefs.edit();
            editor.putLong("alexis", prefs.getLong("alexis", 0) + 1);
            editor.putLong("epoch", prefs.getLong("epoch", 0) + 1);
            editor.apply();
            wallpaperSet = true;
        }
    }

    /**
     * Stores the message prognosis displays and bumps "burnt", which is reset each launch, and
     * "imposing", which accumulates across launches.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("explosion", "Your wallpaper is set successfully.");
        editor.putLong("burnt", prefs.getLong("burnt", 0) + 1);
        editor.putLong("imposing", prefs.getLong("imposing", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, prognosis.class));
    }

    /**
     * The message names the same Download path saveWallpaper writes; "bouquets" is reset each
     * launch while "decor" accumulates.
     */
    public void onWallpaperDownloaded() {
        editor = prefs.edit();
        editor.putString("explosion", "Your wallpaper is downloaded as " +
                "Download/" + getString(R.string.around) + "_" + wallpaperName + ".jpg");
        editor.putLong("bouquets", prefs.getLong("bouquets", 0) + 1);
        editor.putLong("decor", prefs.getLong("decor", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, prognosis.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mandated:
                showWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.chooses:
                // saveWallpaper catches the IOException itself and reports whether the copy worked.
                if (saveWallpaper(gallery.getSelectedItemPosition()))
                    onWallpaperDownloaded();
                break;
        }
    }

    /**
     * Takes the wallpaper name straight from the agreements array by gallery position and resolves
     * it again by name, writing Download/<around>_<name>.jpg; it returns false only when the copy
     * throws IOException.
     */
    private boolean saveWallpaper(int position) {

        final Resources resources = getResources();
        String[] entries = resources.getStringArray(R.array.agreements);
        wallpaperName = entries[position];

        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
        folder = folder+getString(R.string.around);

        String fullFileName = folder + "_" + wallpaperName + ".jpg";

        File file = new File(fullFileName);
        int rawId = getResources().getIdentifier(wallpaperName, "drawable", getPackageName());
        InputStream in =  getResources().openRawResource(rawId);

        try {
            copyStream(in, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The input stream is closed by the outer try-with-resources, and missing parent folders are
     * created first. Bytes move in 1024-byte chunks until read returns nothing more, and the file
     * is registered with the media store only after both streams are closed.
     */
    public void copyStream(InputStream input, File output)
            throws IOException {
        try (InputStream in = input) {
            output.getParentFile().mkdirs();
            output.createNewFile();

            try (FileOutputStream out = new FileOutputStream(output, false)) {
                byte buf[] = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);

                }
            }
        }
        scanFile(output);
    }

    // Registers the saved file with the media store so it shows up in galleries
    private void scanFile(File output) {
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.ImageColumns.DATA, output.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the folder already exists or mkdirs creates it, and false when creation
     * fails.
     */
    public static boolean ensureFolder(String path) {

        File folder = new File(path);
        boolean result = true;

        if (!folder.exists()) {
            result = folder.mkdirs();
            if (!result) {
                Log.e("roger :: ", "Error creating image folder");
            }
        }
        return result;
    }


    /**
     * An unfinished loader is cancelled so AsyncTask delivers onCancelled instead of
     * onPostExecute, and the destroyed preview is not touched.
     */
    @Override
    protected void onDestroy() {
        InterstitialAds.destroyAd();
        super.onDestroy();
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    /**
     * Cancels any decode still running before starting a new one. While wallpaperSet is true, the
     * preview stops following the selection.
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        if (!wallpaperSet) {
            loader = (WallpaperLoader)
                    new WallpaperLoader(this).execute(position);
        }

    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Returning to this screen clears wallpaperSet, so ads and preview loads resume, and repeats
     * the ad preload gate used in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        wallpaperSet = false;
        if (InterstitialAds.getStoredCount(this) < 3 && !prefs.getString("heritage",null).equals("")) {
            if (prefs.getLong("types", 0) != 0 || prefs.getLong("checker", 0) != 0) {
                InterstitialAds.setAdType(prefs.getString("editorial",null));
                InterstitialAds.loadAd(prefs.getString("heritage",null), this);
            }
        }
    }

    /**
     * Activity results go only to InterstitialAds; nothing else here starts activities for a
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        InterstitialAds.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True only when the Play services check returns SUCCESS; any other status skips the Firebase
     * fetch.
     */
    public boolean playServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        return status == ConnectionResult.SUCCESS;
    }
}
