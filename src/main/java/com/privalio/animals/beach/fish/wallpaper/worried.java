package com.privalio.animals.beach.fish.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Countdown before an interstitial. InterstitialAds.launchOrShow opens it with the seconds in the
 * long extra "madin". It shows the seconds left, counts down one a second, then sets RESULT_OK and
 * finishes, so the ad shows. Leaving it early gives no RESULT_OK, and no ad shows.
 */
public class worried extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView secondsView;
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                showSecondsLeft();
                handler.postDelayed(this, 1000);
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        secondsLeft = getIntent().getLongExtra("madin", 0);
        secondsView = new TextView(this);
        setContentView(secondsView);
        showSecondsLeft();
        handler.postDelayed(tick, 1000);
    }

    private void showSecondsLeft() {
        secondsView.setText(getString(R.string.countdown, secondsLeft));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
