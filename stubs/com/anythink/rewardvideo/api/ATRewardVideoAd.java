// Stand-in for the ad SDK's reward video placement: no ad server here, so each load fills and a
// show plays to its end at once. Results reach the listener on the main thread.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    final Handler main = new Handler(Looper.getMainLooper());
    ATRewardVideoListener listener;
    boolean ready;

    /**
     * Context and placement id are ignored here; the SDK's reward video loads for that placement.
     */
    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            main.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad ready"), null));
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo();
        main.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
