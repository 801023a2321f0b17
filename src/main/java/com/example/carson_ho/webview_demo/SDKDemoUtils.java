/*
 * Sets the window's system UI flags to hide the navigation bar; setSystemUiVisibility replaces the
 * decor view's earlier flags instead of adding to them.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.view.View;

/**
 * Screen helpers shared by the activities.
 */
public class SDKDemoUtils {
    /**
     * Hides the navigation bar; a swipe shows it for a moment and it hides again (sticky immersive).
     */
    public static void hideBottomUIMenu(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
