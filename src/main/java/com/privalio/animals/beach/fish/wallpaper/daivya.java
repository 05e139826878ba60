package com.privalio.animals.beach.fish.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Thank-you screen that prognosis's Rate button opens for a user who has already been counted.
 */
public class daivya extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView thanks = new TextView(this);
        thanks.setText(R.string.thanks);
        setContentView(thanks);
    }
}
