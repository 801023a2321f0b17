// Stand-in for the ad SDK's splash ad: no ad server here, so it fills the container with a plain
// orange placeholder at once and dismisses it three seconds later. Results reach the listener on
// the main thread.
package com.anythink.splashad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;

import java.util.Map;

public class ATSplashAd {
    static final long SHOW_MILLIS = 3000;
    final Handler main = new Handler(Looper.getMainLooper());

    public ATSplashAd(Context context, ViewGroup container, String placementId,
                      ATMediationRequestInfo requestInfo, ATSplashAdListener listener) {
        main.post(() -> {
            listener.onAdLoaded();
            View placeholder = new View(context);
            placeholder.setBackgroundColor(0xFFEF6C00);
            container.addView(placeholder, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ATAdInfo info = new ATAdInfo();
            listener.onAdShow(info);
            main.postDelayed(() -> {
                container.removeView(placeholder);
                listener.onAdDismiss(info);
            }, SHOW_MILLIS);
        });
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> defaultConfig) {
    }

    public void onDestory() {
        main.removeCallbacksAndMessages(null);
    }
}
