package com.privalio.animals.beach.fish.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the app's host. Takes the launcher intent from the manifest, builds
 * that activity up to resumed and prints which activity is showing. Not a test; run it with
 * mvn -q test-compile exec:java.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity showing = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Showing: " + showing.getClass().getName());
    }
}
