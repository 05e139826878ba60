/*
 * Result screen opened by freed after a wallpaper is set or saved: it shows the message stored
 * under "explosion" and picks its image, button layout and ad loading from counters in the same
 * preference file. The rate button opens the store page for this package, the developer page named
 * by "factors", or daivya. The unlock button shows an ad while the per-launch cap allows. onResume
 * closes the screen once the user comes back to it.
 */
package com.privalio.animals.beach.fish.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class prognosis extends Activity {

    public Activity activity;
    Button rateButton, unlockButton;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * Zero until UnlockListener reads it from the second number in "assessing"; a non-zero value
     * lets the screen survive one extra resume.
     */
    long target;
    long resumeCount;
    long alexisCount, checkerCount, oppilmaniCount, burntCount, bouquetsCount, imposingCount, decorCount, electCount, bronzeCount, epochCount, nutritionCount;
    String pending;
    String headline;
    private InterstitialAd ad;
    ItemData config;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        config = new ItemData();
        prefs = getSharedPreferences(getString(R.string.pillar), Context.MODE_PRIVATE);

        // Restore the configuration stored by the wallpaper screen
        config.title = prefs.getString("editorial",null);
        config.description = prefs.getString("heritage",null);
        config.timestamp = prefs.getLong("sarvanavel",0);
        config.count = prefs.getLong("types",0);
        config.score = prefs.getLong("refundable",0);
        config.duration = prefs.getLong("fischer",0);
        config.level = prefs.getLong("designated",0);
        config.category = prefs.getString("digging",null);
        config.author = prefs.getString("cyril",null);
        config.url = prefs.getString("factors",null);

        alexisCount = prefs.getLong("alexis", 0);
        checkerCount = prefs.getLong("checker", 0);
        epochCount = prefs.getLong("epoch", 0);
        oppilmaniCount = prefs.getLong("oppilmani", 0);
        burntCount = prefs.getLong("burnt", 0);
        bouquetsCount = prefs.getLong("bouquets", 0);
        imposingCount = prefs.getLong("imposing", 0);
        decorCount = prefs.getLong("decor", 0);
        electCount = prefs.getLong("elect", 0);
        bronzeCount = prefs.getLong("bronze", 0);
        nutritionCount = prefs.getLong("nutrition", 0);

        setContentView(R.layout.attendees);

        rateButton = findViewById(R.id.chill);
        unlockButton = findViewById(R.id.rose);

        rateButton.setOnClickListener(new RateListener(this));
        unlockButton.setOnClickListener(new UnlockListener(this));

        ImageView imageView = findViewById(R.id.rate_5star_img);
        Button noButton = findViewById(R.id.cast);
        noButton.setVisibility(View.GONE);
        noButton.setOnClickListener(new CloseListener(this));

        // Any shown ad, a recorded rating ("bronze" at least 1) or three centred-rate views
        // ("nutrition" 3) selects the verbatim image and keeps both buttons.
        if (alexisCount + checkerCount != 0 || bronzeCount >= 1 || nutritionCount >= 3) {
            imageView.setImageResource(R.drawable.verbatim);
        } else {
            imageView.setImageResource(R.drawable.giant);

            // Centres the rate button with a close button when no ad is configured ("types" 0 or
            // empty description), more wallpapers were set this launch than "designated" allows,
            // and the category is "RATE".
            if ((config.count==0 || config.description.equals("")) && burntCount > config.level && config.category.equals("RATE")) {
                unlockButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        rateButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(params);
                noButton.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                editor.putLong("nutrition", prefs.getLong("nutrition", 0) + 1);
                editor.apply();
                nutritionCount = nutritionCount + 1;
            } else if (imposingCount + decorCount > 10 && burntCount + bouquetsCount > 1) {
                unlockButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        rateButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(params);
                noButton.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                editor.putLong("nutrition", prefs.getLong("nutrition", 0) + 1);
                editor.apply();
                nutritionCount = nutritionCount + 1;
            }
        }

        TextView messageView = findViewById(R.id.peggy);
        messageView.setText(prefs.getString("explosion", null));
        // Since && binds tighter than ||, loading needs a non-empty description and non-zero
        // "fischer", plus one of: the "AD" category with "types" 0 and burnt above "designated", a
        // positive "types", or any centred-rate view.
        if (!config.description.equals("") && config.duration!=0 && (config.count==0 && burntCount > config.level && config.category.equals("AD") || config.count>0 || nutritionCount > 0)) {
            InterstitialAds.setAdType(config.title);
            InterstitialAds.loadAd(config.description, this);
        }

    }

    @Override
    protected void onDestroy() {
        InterstitialAds.destroyAd();
        super.onDestroy();
    }

    // Closes the screen when the user returns to it
    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // The first resume after onCreate makes the count 1; with no target the next return (2)
        // closes the screen, while with a target set it closes on the third.
        if(target==0) {
            if (resumeCount > 1) {
                finish();
            }
        }else {
            if (resumeCount > 2) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        InterstitialAds.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only closes the screen; attached to the close button, which stays hidden unless the
     * centred-rate layout is chosen.
     */
    class CloseListener implements View.OnClickListener {

        Activity activity;

        CloseListener(Activity activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View v){
            activity.finish();
        }
    }

    class UnlockListener implements View.OnClickListener {

        prognosis activity;

        UnlockListener(prognosis activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // freed zeroes "checker" on every launch and sets "fischer" from the configuration, so
            // "fischer" 2 allows two unlock ads per launch; in every failing case the screen just
            // closes.
            if (activity.prefs.getLong("fischer",0)>activity.prefs.getLong("checker", 0)) {
                if ((config.count==0 && burntCount>config.level && config.category.equals("AD")
                        || activity.prefs.getLong("types",0)>0 || nutritionCount > 0)
                        && InterstitialAds.getStoredCount(activity) < 3 && activity.prefs.getLong("bronze", 0) < 1) {
                    if (InterstitialAds.isAdReady() && InterstitialAds.getStoredCount(activity) < 3) {
                        activity.editor = activity.prefs.edit();
                        activity.editor.putLong("checker", activity.prefs.getLong("checker", 0) + 1);
                        activity.editor.putLong("oppilmani", activity.prefs.getLong("oppilmani", 0) + 1);
                        activity.editor.apply();
                        activity.checkerCount = activity.checkerCount + 1;
                        activity.oppilmaniCount = activity.oppilmaniCount + 1;
                        String[] limits = activity.prefs.getString("assessing", "").split(",");
                        // Requires "assessing" to hold at least two comma-separated integers; the
                        // stored target also changes how many resumes onResume tolerates.
                        target = Long.parseLong(limits[1]);
                        InterstitialAds.launchOrShow(target);
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    class RateListener implements View.OnClickListener {

        prognosis activity;

        RateListener(prognosis activity){
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The own store page is offered only while no ad was counted, no rating is recorded
            // and fewer than three centred-rate views occurred; "bronze" is incremented only if
            // the store activity actually started.
            if (activity.alexisCount + activity.checkerCount == 0 && activity.bronzeCount < 1 && activity.nutritionCount < 3) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(intent);

                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("bronze", activity.prefs.getLong("bronze", 0) + 1);
                    activity.editor.apply();
                    activity.bronzeCount = activity.bronzeCount+1;

                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            } else if ((activity.burntCount + activity.bouquetsCount) % 2 == 0 &&
                    activity.config.author.toLowerCase().equals("both") ||
                    activity.config.author.toLowerCase().equals("publisher")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="
                                + activity.prefs.getString("factors",null)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            } else {
                activity.startActivity(new Intent(activity, daivya.class));
            }
            // Reached on every branch, so the screen always closes after a rate tap.
            activity.finish();
        }
    }
}
