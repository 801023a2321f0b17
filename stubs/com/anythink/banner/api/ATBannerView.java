// Stand-in for the ad SDK's banner view: a plain blue bar 50dp high in place of the ad. Each load
// fills; a tap stands for the ad's close button. Results reach the listener on the main thread.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {
    final Handler main = new Handler(Looper.getMainLooper());
    ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setBackgroundColor(0xFF1565C0);
        setMinimumHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
        setOnClickListener(v -> listener.onBannerClose(new ATAdInfo()));
    }

    /**
     * The placement id is ignored here; the SDK's banner loads ads for the placement set.
     */
    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> listener.onBannerLoaded());
    }
}
