/*
 * Follows the real launch path: the launcher intent starts the splash, the looper runs through its
 * delayed tasks, then the activity the splash started is built and its loaded URL printed.
 */
package com.example.carson_ho.webview_demo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its Android host: mvn -B -q test -Dtest=LaunchApp.
 * Not named *Test, so that plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null without a launcher activity, and start then throws
        // NullPointerException.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Runs the main looper until the splash ad is over.
        shadowOf(getMainLooper()).runToEndOfTasks();
        // The cast throws ClassCastException if the splash started anything but the game page.
        MainActivityWebkit game = (MainActivityWebkit) start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Game page loaded " + shadowOf(game.mWebview).getLastLoadedUrl());
    }

    static Activity start(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("Started " + name);
        // asSubclass rejects a non-Activity class; passing the intent lets the activity read it
        // through getIntent().
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }
}
