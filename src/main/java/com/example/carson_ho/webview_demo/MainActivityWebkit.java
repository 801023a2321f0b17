/*
 * Hosts a bundled HTML page in a full-screen WebView and connects it to the ad and analytics
 * methods inherited from SDK. Page script calls the object registered as "android", whose methods
 * forward through _this to SDK. When a rewarded video ends, SDK calls videoFinish, which runs
 * SdkUtil.VideoSuccess() or SdkUtil.VideoFail() back in the page. Key presses drive page history
 * and volume, and the lifecycle methods resume WebView timers and tear the view down. Two static
 * helpers report whether the network is reachable.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lemuellabs.h5box.H5BoxWebkit;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivityWebkit extends SDK {
    WebView mWebview;
    WebSettings mWebSettings;
    /**
     * Set to the newest instance in onCreate and read by onPause and onResume.
     */
    public static Activity activity;
    boolean isShowBanner = true;
    /**
     * Captured by the anonymous bridge object below, where a bare this would mean the bridge
     * itself rather than the activity.
     */
    MainActivityWebkit _this;
    AudioMngHelper audio;
    ViewGroup vg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _this = this;
        activity = this;
        mWebview = new WebView(this);
        mWebview.getSettings().setJavaScriptEnabled(true);

        mWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebview.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebview.getSettings().setDomStorageEnabled(true); //开启dom缓存
        mWebview.getSettings().setAppCacheEnabled(true);

        mWebview.setFocusableInTouchMode(true);
        mWebview.setFocusable(true);

        String appCacheDir = this.getApplication().getCacheDir().getAbsolutePath();//设置缓存路径
        this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebview.getSettings().setAppCachePath(appCacheDir);
        mWebview.getSettings().setDatabaseEnabled(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        // Of the two cache-mode calls, this later one is in effect: a cached copy is used whenever
        // one exists, even if it has expired, and the network only when none does.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
        mWebview.getSettings().setAllowFileAccess(true);

        mWebSettings = mWebview.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.loadUrl("file:///android_asset/web/index.html");
        setContentView(mWebview);

        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Exposed to page script as window.android. The WebView calls these methods on its own
        // background thread, not the UI thread, so any view change they cause must reach the UI
        // thread, as SDK's banner methods do through runOnUiThread.
        mWebview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void ShowVideo() {
                _this.ShowVideo();
            }

            @JavascriptInterface
            public void ShowChaPing() {
                _this.ShowChaPing();
            }

            @JavascriptInterface
            public void CloseBanner() {
                _this.CloseBanner();

            }
            @JavascriptInterface
            public void ShowBanner() {
                _this.ShowBanner();
            }

            // stage picks the analytics event in SDK.TDGuanQia (1 start, 2 finish, 3 fail), and
            // level is sent as that event's level attribute.
            @JavascriptInterface
            public void TDGuanQia(final int stage, final String level) {
                _this.TDGuanQia(stage,level);
            }

            @JavascriptInterface
            public void TDEvent(String eventName) {
                _this.TDEvent(eventName);
            }
        }, "android");

        mWebview.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
            }

            public void onProgressChanged(WebView view, int progress) {

                if (progress < 100) {
                    System.out.println("加载进度" + progress + "%");
                } else if (progress == 100) {
                    System.out.println("加载进度" + progress + "%");
                    Log.i("qygad",vg+"");
                }
            }
        });
        mWebview.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");
            }

            public void onPageFinished(WebView view, String url) {
                System.out.println("结束加载了");
            }
        });

        new H5BoxWebkit(this,mWebview);
        audio = new AudioMngHelper(this);

    }
    @Override
    public void videoFinish(int success){
        // SDK's onReward passes 1 and its play-failure callback passes 0; any value other than 1
        // takes the VideoFail branch, and the page's return value is ignored in both.
        if(success == 1){
            mWebview.evaluateJavascript("SdkUtil.VideoSuccess();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
        else {
            mWebview.evaluateJavascript("SdkUtil.VideoFail();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("-------------onKeyDown--------keyCode" + keyCode);
        // Back steps the page one entry back in its own history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mWebview.goBack();//返回键
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // The level returned by subVoice100 or addVoice100 is passed straight to setVoice100
            // on the helper built in onCreate, so audio must exist before any key arrives.
            audio.setVoice100(audio.subVoice100());
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audio.setVoice100(audio.addVoice100());
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKDemoUtils.hideBottomUIMenu(activity);
    }

    @Override
    protected void onResume() {
        // resumeTimers acts on the timers of every WebView in the process, not only this one.
        mWebview.resumeTimers();
        super.onResume();
        SDKDemoUtils.hideBottomUIMenu(activity);
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            // The view is detached from its parent before destroy is called, since destroy expects
            // a WebView that is no longer in the window.
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    /**
     * Runs the system ping tool for three probes with a 100-second deadline against the ping.host
     * property or its default, then waits for it to exit. Exit status 0 returns true; a nonzero
     * status, an IOException or an interruption returns false. For example, status 0 sets result
     * to success and returns true, and the finally block still prints that result and destroys the
     * process.
     */
    public static final boolean ping() {

        String result = null;
        Process p = null;
        try {
            // The host is a setting, so a run can ping this machine instead.
            String host = System.getProperty("ping.host", "www.baidu.com");
            p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + host);//ping3次
            // 读取ping的内容
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Output is read to the end before waitFor, so a full pipe cannot stall the child
            // process.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            System.out.println("------ping-----result content : " + stringBuffer.toString());
            // ping的状态
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            System.out.println("------result-----result =  " + result);
            // destroy also closes the process's streams, which the reader above reads from.
            if (p != null) p.destroy();
        }
        return false;
    }
    /**
     * Returns false when no network is active, and also when the active one is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    public Handler handlerinit = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
}
