/*
 * Sets up process-wide SDKs once, before any activity starts: QbSdk prepares the X5 web kernel
 * below Android M, and UMConfigure and ATSDK are initialized for the activities that follow.
 * x5Load is set to true immediately on M and above, and otherwise once QbSdk reports that the
 * kernel has loaded.
 */
package com.example.carson_ho.webview_demo;

import android.app.Application;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MainApplication extends MultiDexApplication {
    public static Application application;
    QbSdk.PreInitCallback cb;

    public static boolean  splashEng;
    public static boolean x5Load;
    public void onCreate() {
        super.onCreate();
        application = this;

        // cb must be assigned before loadX5 is first called, because loadX5 hands it to
        // initX5Environment.
        cb=new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean loaded) { // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + loaded);
                System.out.println("+++++++++++ load");
                loadX5(loaded);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            x5Load = true;
        }else {
            loadX5(false);
        }
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","apk买量");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(getApplicationContext(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");

    }

    public void loadX5(boolean loaded){
        if(loaded)
        {
            x5Load=true;
            System.out.println("+++++++++++ load true");
        }else{
            System.out.println("+++++++++++ load false");
            // A false result from onViewInitFinished comes back here with the same cb, so
            // initialization repeats until the kernel reports that it has loaded.
            QbSdk.initX5Environment(getApplicationContext(), cb);
        }
    }
}
