/*
 * Base activity that owns one rewarded video, one interstitial and one banner ad, plus the
 * analytics calls that page code can trigger. onCreate initializes UMConfigure, creates the three
 * ad objects, attaches their listeners and preloads the video and the interstitial. The banner
 * loads only when ShowBanner runs. Ad results flow back through videoFinish, which is empty here
 * and overridden by a subclass, as in MainActivityWebkit.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class SDK extends Activity {

    /**
     * _SDK and _Activity both hold this instance; the listeners call through _SDK, so videoFinish
     * reaches the subclass override.
     */
    SDK _SDK;
    Activity _Activity;
    String TAG = "ad";
    ATBannerView mBannerView;
    ATRewardVideoAd mRewardVideoAd;
    ATInterstitial mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _SDK = this;
        _Activity = this;

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY","apk买量", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);

        mRewardVideoAd = new ATRewardVideoAd(this, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        mInterstitialAd = new ATInterstitial(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        mBannerView = new ATBannerView(this);
        mBannerView.setPlacementId("YOUR_BANNER_PLACEMENT_ID");
        Log.i(TAG,"广告初始化开始");
        // Listeners are attached before the first load so that no load callback is missed.
        VideoListener();
        BannerListener();
        ChaPingListener();
        mRewardVideoAd.load();
        mInterstitialAd.load();
    }


    /**
     * Shows the rewarded video only if one is loaded; otherwise it starts a load and returns, so
     * that call produces no videoFinish and the page has to ask again once loading ends.
     */
    public void ShowVideo()
    {

        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(this);
        } else {
            mRewardVideoAd.load();//reload
        }
    }
    /**
     * Removes any banner already on screen, then starts loading the banner ad and lays a
     * full-width banner over the decor view, with its top 245 pixels above the display height.
     */
    public void ShowBanner(){
        CloseBanner();
        FrameLayout view = (FrameLayout) getWindow().getDecorView();
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT);
        // On a display 1920 pixels high the top margin is 1675, which leaves a 245-pixel band at
        // the bottom for the banner.
        params.topMargin = h - 245;
        mBannerView.loadAd();
        Log.e(TAG,"ShowBanner:"+mBannerView.getHeight());
        // The removal queued by CloseBanner and this add both go through runOnUiThread, so they
        // run in call order: at once when already on the UI thread, otherwise as two posts in
        // sequence.
        _Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.addView(mBannerView,params);
            }
        });
    }
    /**
     * Does nothing visible when the banner has no parent, so it can run before the first
     * ShowBanner.
     */
    public void CloseBanner(){
        if(mBannerView != null) {
            _Activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The parent is checked here, on the UI thread, after every add or removal
                    // queued before this one has run.
                    if(mBannerView.getParent()!=null)
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            });


        }
    }
    /**
     * Follows the same ready-or-reload rule as ShowVideo, for the interstitial.
     */
    public void ShowChaPing()
    {

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(this);
        } else {
            mInterstitialAd.load();//reload
        }
    }
    /**
     * Receives 1 after a reward is granted and 0 when playback fails; closing the video without a
     * reward calls nothing.
     */
    public void videoFinish(int success){

    }

    public void VideoListener(){
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e(TAG,"onRewardedVideoAdFailed:"+errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.e(TAG,"onRewardedVideoAdPlayStart:");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG,"onRewardedVideoAdPlayFailed:"+errorCode.getFullErrorInfo());
                _SDK.videoFinish(0);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.i(TAG,"onRewardedVideoAdClosed:");
                // Each close starts a fresh load so that the next ShowVideo can find an ad ready.
                mRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.i(TAG,"onReward:");
                _SDK.videoFinish(1);
            }
        });
    }
    public void ChaPingListener(){
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG,"onInterstitialAdLoadFail:"+adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Reloads after every close, for the same reason as the rewarded video.
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
    }
    public void BannerListener(){
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.i(TAG,"onBannerLoaded:");
            }

            @Override
            public void onBannerFailed(AdError errorInfo) {
                Log.i(TAG,"onBannerFailed:");
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                Log.i(TAG,"onBannerClicked:");
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Log.i(TAG,"onBannerShow:");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // Takes the banner off screen when the ad itself closes, mirroring the removal in
                // CloseBanner.
                if (mBannerView != null) {

                        if(mBannerView.getParent()!=null) {

                                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);

                        }

                }
                Log.i(TAG,"onBannerClose:");
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                Log.i(TAG,"onBannerAutoRefreshed:");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError errorInfo) {
                Log.i(TAG,"onBannerAutoRefreshFail:");
            }
        });
    }
    /**
     * Stages 1, 2 and 3 send Level Start, Level Finish and Level Fail with level as the attribute,
     * and any other stage sends nothing. For example, stage 2 with level 5 records Level Finish
     * with level=5.
     */
    public void TDGuanQia(final int stage, final String level) {
        Map<String, Object> map;

        if (stage == 1) {
            map = new HashMap<>();
            map.put("level",level);
            MobclickAgent.onEventObject(this, "Level Start",map);
        }
        if (stage == 2) {
            map = new HashMap<>();
            map.put("level",level);
            MobclickAgent.onEventObject(this, "Level Finish",map);
        }
        if (stage == 3) {
            map = new HashMap<>();
            map.put("level",level);
            MobclickAgent.onEventObject(this, "Level Fail",map);
        }
    }

    /**
     * Sends eventName with a fixed level attribute of 1, whatever level the page is on.
     */
    public void TDEvent(String eventName) {
        Map<String, Object> map = new HashMap<>();
        map.put("level","1");
        MobclickAgent.onEventObject(this, eventName,map);
    }


}
