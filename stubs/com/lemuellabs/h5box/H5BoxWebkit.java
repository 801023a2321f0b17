// Stand-in for the H5Box game container library, which can't be had here: it keeps the activity
// and the WebView that it is handed.
package com.lemuellabs.h5box;

import android.app.Activity;
import android.webkit.WebView;

public class H5BoxWebkit {
    final Activity activity;
    final WebView webView;

    public H5BoxWebkit(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
