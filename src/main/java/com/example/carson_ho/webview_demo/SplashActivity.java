/*
 * Entry screen that sizes a splash ad container to the current orientation and attaches an
 * ATSplashAd to it. It moves on to MainActivityWebkit once the ad is dismissed or none is
 * available. The activity acts as its own ad listener, and both outcomes lead to the flag-guarded
 * jumpToMainActivity.
 */
package com.example.carson_ho.webview_demo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bg.mydz.R;

public class SplashActivity extends FragmentActivity implements ATSplashAdListener {
    String TAG = "ad";
    ATSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_show);
        FrameLayout containerView = findViewById(R.id.splash_ad_container);

        // lp is the container's own LayoutParams object, so the width and height set below change
        // it in place before the first layout pass.
        ViewGroup.LayoutParams lp = containerView.getLayoutParams();
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Landscape keeps a sensor-driven landscape orientation and narrows the container to 90%
        // of the width; for example, 2340 pixels wide gives 2106. Portrait and any other value use
        // the full width and height and lock to sensor portrait.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = getResources().getDisplayMetrics().heightPixels;

        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = getResources().getDisplayMetrics().heightPixels;
        }
        else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.height = getResources().getDisplayMetrics().heightPixels;
        }

         splashAd = new ATSplashAd(this, containerView, "YOUR_SPLASH_PLACEMENT_ID", (ATMediationRequestInfo) null, this);
        ATSplashAd.checkSplashDefaultConfigList(this, "YOUR_SPLASH_PLACEMENT_ID", null);

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.e(TAG,"onNoAdError:"+adError.getFullErrorInfo());
        jumpToMainActivity();
    }


    @Override
    public void onAdShow(ATAdInfo atAdInfo) {

    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {

    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        jumpToMainActivity();
    }

    @Override
    public void onAdTick(long l) {

    }
    /**
     * Set on the first jump, so that if both onNoAdError and onAdDismiss fire, MainActivityWebkit
     * starts only once.
     */
    boolean hasHandleJump = false;

    public void jumpToMainActivity(){
        if (!hasHandleJump) {
            hasHandleJump = true;
            startActivity(new Intent(this, MainActivityWebkit.class));
            finish();
            Toast.makeText(this, "start your MainActivity.", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The splash ad is released here, after the jump has already finished the activity.
        if(splashAd!= null){
            splashAd.onDestory();
        }
    }
}
