/*
 * Keeps one interstitial ad from a network chosen at run time (AdMob, Facebook Audience Network or
 * ironSource) in static fields, and loads it, reports whether it is ready and shows it. setAdType
 * must run first, because loadAd, isAdReady and showAd all switch on adType. loadAd also stores
 * the activity and context that the callbacks and launchOrShow use later. A click on an ad, or
 * leaving the app through one, adds one to a per-day counter in shared preferences, and
 * getStoredCount reads that counter back. launchOrShow either shows the ad at once or starts the
 * worried activity for a result, and onActivityResult shows the ad when that activity returns OK.
 */
package com.privalio.animals.beach.fish.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.sql.Date;

public class InterstitialAds {


    /**
     * AdMob instance from the latest loadAd call; its own close callback reloads it.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobAd;
    private static InterstitialAd facebookAd;
    private static AdRequest adRequest;
    /**
     * Both activity and context hold the activity from the latest loadAd call. launchOrShow starts
     * its intent from them, and the click-counting callbacks reach shared preferences through
     * context.
     */
    private static Activity activity;
    private static Context context;
    /**
     * Number of loadAd calls since start or since resetLoadCount. At zero, isAdReady returns
     * false, and ironSource is initialized only when this is 1.
     */
    private static int loadCount = 0;

    /**
     * Null until setAdType runs. A switch on a null String throws NullPointerException: loadAd,
     * isAdReady and launchOrShow catch it, but onActivityResult does not.
     */
    private static String adType;


    // call this before 'loadAd'
    public static void setAdType(String type) {
        // Lower-casing lets "AdMob" or "ADMOB" match the lower-case case labels; a null argument
        // throws here.
        adType = type.toLowerCase();
    }

    public static void resetLoadCount() {
        // With the count back at zero, the next loadAd counts as the first one, so for ironSource
        // it runs init and registers the listener again.
        loadCount = 0;
    }


    //utility function to get the count of ad clicked.
    public static long getStoredCount(Activity activity) {
        SharedPreferences pref;
        Date date = new Date(System.currentTimeMillis());
        // The key is the prefix plus java.sql.Date's yyyy-mm-dd text with the hyphens removed, so
        // it ends in yyyymmdd. Each local calendar day gets its own counter, matching the key the
        // click callbacks write, and a day with no clicks reads 0.
        String key = "croatia" + date.toString().replace("-", "");
        pref = activity.getSharedPreferences("agencies", Context.MODE_PRIVATE);
        long count = pref.getLong(key, 0);

        return count;
    }

    // call this function from onCreate of activity.
    public static void loadAd(final String adId, final Activity activity) {
        try {
            InterstitialAds.activity = activity;
            context = activity;
            // The count goes up before the switch, so an unknown type or a load that throws still
            // counts; the ironSource branch relies on the first call seeing 1.
            loadCount++;
            switch (adType) {
                case "admob":
                    // Every call creates a new AdMob object and listener, replacing the previous
                    // one in the static field.
                    adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                    adMobAd.setAdUnitId(adId);
                    adRequest = new AdRequest.Builder().build();
                    adMobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Leaving the app through the ad counts as a click under today's key.
                            // apply updates the in-memory value at once and writes to disk in the
                            // background.
                            Date date = new Date(System.currentTimeMillis());
                            String key = "croatia" + date.toString().replace("-", "");
                            SharedPreferences pref = context.getSharedPreferences("agencies", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putLong(key, 1 + pref.getLong(key, 0));
                            editor.apply();

                        }

                        @Override
                        public void onAdClosed() {
                            // Requesting a new ad on close keeps one ready for the next showAd
                            // without another loadAd call.
                            adRequest = new AdRequest.Builder().build();
                            adMobAd.loadAd(adRequest);
                        }
                    });
                    adMobAd.loadAd(adRequest);
                    break;

                case "facebook":
                    // As with AdMob, every call replaces the stored Facebook ad with a new
                    // instance.
                    facebookAd = new InterstitialAd(activity, adId);
                    facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                        }

                        // Dismissal starts the next load on the same instance, so isAdReady can
                        // become true again without another loadAd call.
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                            facebookAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Load and show errors appear only as a long toast with the network's
                            // message.
                            Toast.makeText(context, "creating: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                            Date date = new Date(System.currentTimeMillis());
                            // Same daily key and increment as the AdMob leave-app callback, so
                            // both networks add to one counter.
                            String key = "croatia" + date.toString().replace("-", "");
                            SharedPreferences pref = context.getSharedPreferences("agencies", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putLong(key, 1 + pref.getLong(key, 0));
                            editor.apply();

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });
                    facebookAd.loadAd();
                    break;

                case "ironsource":
                    // init and setInterstitialListener run only on the first loadAd after start or
                    // after resetLoadCount; later calls only request another interstitial.
                    if (loadCount == 1) {
                        // init only on the first load.
                        IronSource.init(activity, adId);
                        // register the listener only once.
                        IronSource.setInterstitialListener(new InterstitialListener() {
                                                               /**
                                                                *Invoked when Interstitial Ad is ready to be shown after load function was called.
                                                                */
                                                               @Override
                                                               public void onInterstitialAdReady() {

                                                               }

                                                               /**
                                                                *Invoked when there is no Interstitial Ad available after calling load function.
                                                                */
                                                               @Override
                                                               public void onInterstitialAdLoadFailed(IronSourceError error) {

                                                               }

                                                               /**
                                                                * Invoked when the Interstitial Ad Unit is opened
                                                                */
                                                               @Override
                                                               public void onInterstitialAdOpened() {
                                                               }

                                                               /*
                                                                * Invoked when the ad is closed and the user is about to return to the application.
                                                                */
                                                               @Override
                                                               public void onInterstitialAdClosed() {
                                                                   // Queues the next interstitial as soon as the
                                                                   // current one closes.
                                                                   IronSource.loadInterstitial();

                                                               }

                                                               /*
                                                                * Invoked when Interstitial ad failed to show.
                                                                * @param error - An object which represents the reason of showInterstitial failure.
                                                                */
                                                               @Override
                                                               public void onInterstitialAdShowFailed(IronSourceError error) {

                                                               }

                                                               /*
                                                                * Invoked when end user clicked on the interstitial ad
                                                                */
                                                               @Override
                                                               public void onInterstitialAdClicked() {
                                                               }

                                                               @Override
                                                               public void onInterstitialAdShowSucceeded() {
                                                               }

                                                           }
                        );
                    }
                    IronSource.loadInterstitial();
                    break;

                default:
                    // Reached when adType matches no label, for example a misspelled network name.
                    System.out.println("UNKNOWN AD TYPE. CHECK IF AD TYPE IS SET BY setAdType");

            }
        } catch (Exception e) {
            // The exception is only printed, so the caller gets no sign that loading failed.
            System.out.println("Exception occurred");
        }
    }

    // call this to check ad loaded or not
    public static boolean isAdReady() {
        try {
            // Before any loadAd the ad fields are still null, so this guard answers false without
            // touching them.
            if (loadCount == 0)
                return false;
            switch (adType) {
                case "admob":
                    return adMobAd.isLoaded();
                case "facebook":
                    return facebookAd.isAdLoaded();
                case "ironsource":
                    return IronSource.isInterstitialReady();
                default:
                    System.out.println("UNKNOWN AD TYPE. CHECK IF AD TYPE IS SET BY setAdType");
                    return false;
            }
        } catch (Exception e) {
            System.out.println("Exception occurred");
            return false;
        }
    }

    // call this to show ad
    // also add onActivityResult() in the caller activity
    public static void launchOrShow(final long count) {
        try {
            // A nonzero count goes through the worried activity, with the count in extra "madin"
            // and request code 789; zero shows the ad at once. The ad appears after that activity
            // only if the caller's onActivityResult forwards to this class's onActivityResult.
            if (count != 0) {
                Intent countdownIntent = new Intent(context, worried.class);
                countdownIntent.putExtra("madin", count);
                activity.startActivityForResult(countdownIntent, 789);
            } else {
                showAd();
            }
        } catch (Exception e) {
            System.out.println("Exception occurred");
        }
    }

    // call this to destroy the adview.
    public static void destroyAd() {
        // Without a type set, the method does nothing. The admob case does nothing either, and the
        // Facebook ad is destroyed only if one was created.
        if (adType != null) {
            switch (adType) {
                case "admob":
                    break;
                case "facebook":
                    if (facebookAd != null)
                        facebookAd.destroy();
                    break;
                case "ironsource":
                    IronSource.showInterstitial();
                    break;
                default:
                    System.out.println("UNKNOWN AD TYPE. CHECK IF AD TYPE IS SET BY setAdType");
            }
        }
    }


    // one extra method for call back
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 789 together with RESULT_OK shows the ad; cancelled or unrelated
        // results are ignored.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK)
            showAd();
    }

    // shows the loaded ad of the current network
    static void showAd() {
        // This switch has no try. A null adType throws here, and launchOrShow catches that but
        // onActivityResult passes it on. The ironSource case needs no null check because it calls
        // only static methods.
        switch (adType) {
            case "admob":
                if (adMobAd != null)
                    adMobAd.show();
                break;
            case "facebook":
                if (facebookAd != null)
                    facebookAd.show();
                break;
            case "ironsource":
                IronSource.showInterstitial();
                break;
            default:
                System.out.println("UNKNOWN AD TYPE. CHECK IF AD TYPE IS SET BY setAdType");

        }
    }
}
