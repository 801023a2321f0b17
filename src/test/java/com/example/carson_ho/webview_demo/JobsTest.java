/*
 * Robolectric tests that drive the app as the device and the page would: each builds an activity
 * with setup(), calls the page's bridge methods by reflection, then idles the main looper so the
 * stub ad and X5 SDKs, which post their callbacks there, can answer. Results are read from
 * Robolectric shadows: the WebView's loaded URL and evaluated script, started intents, the audio
 * stream, and the log lines the analytics stub writes. MainApplication.x5Load is static and shared
 * by every test, and the ping test sets a system property that it must clear again.
 */
package com.example.carson_ho.webview_demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.bg.mydz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * setup() runs create, start and resume and the main-looper tasks already due, so the stub
     * ads' posted loads have finished by the time the activity is returned.
     */
    static MainActivityWebkit startGame() {
        return Robolectric.buildActivity(MainActivityWebkit.class).setup().get();
    }

    /** Calls the page's bridge object "android" as page script would. */
    static void page(MainActivityWebkit game, String name, Object... args) throws Exception {
        // The object the activity registered with addJavascriptInterface under "android"; if none
        // was registered this is null and the loop below throws NullPointerException.
        Object bridge = shadowOf(game.mWebview).getJavascriptInterface("android");
        // getMethods lists every public method, inherited ones included, and all with the name are
        // invoked on the calling thread; overloads all run, and a name with no match invokes
        // nothing and raises no error.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                // An exception from the bridge method comes out wrapped in
                // InvocationTargetException; arguments of the wrong type give
                // IllegalArgumentException.
                method.invoke(bridge, args);
            }
        }
    }

    static void idle() {
        // Runs every main-looper task due at the current clock, including ones posted while it
        // runs, but leaves delayed tasks pending because the clock does not move.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void appStartIsMainApplicationWithX5Loaded() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertTrue(MainApplication.x5Load);
        // Below API 23 loadX5(false) starts the X5 core, whose callback sets x5Load.
        MainApplication.x5Load = false;
        app.loadX5(false);
        // Still false: the stub QbSdk posts its callbacks to the main looper instead of calling
        // them at once.
        assertFalse(MainApplication.x5Load);
        idle();
        assertTrue(MainApplication.x5Load);
    }

    @Test
    public void splashShowsAdThenOpensGamePageOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        DisplayMetrics metrics = splash.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, container.getLayoutParams().width);
        assertEquals(metrics.heightPixels, container.getLayoutParams().height);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, splash.getRequestedOrientation());
        // The one child is the splash ad's view, added by the ad stub from a task that setup() has
        // already run.
        assertEquals(1, container.getChildCount());

        // Moves the looper clock three seconds so the stub's delayed dismissal runs; idle() alone
        // would leave it pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivityWebkit.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A failure reported after the game page has opened; getNextStartedActivity has already
        // taken the first intent off the queue, so null below means this call started nothing.
        splash.onNoAdError(new AdError("0", "no fill"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void splashInLandscapeUsesNinetyPercentOfTheWidth() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        int width = splash.getResources().getDisplayMetrics().widthPixels;
        // The cast truncates: a width of 475 pixels gives 427.5, so 427.
        assertEquals((int) (width * 0.9), container.getLayoutParams().width);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, splash.getRequestedOrientation());
    }

    @Test
    public void gamePageLoadsIndexWithBridgeAndAds() throws Exception {
        MainActivityWebkit game = startGame();
        assertEquals("file:///android_asset/web/index.html", shadowOf(game.mWebview).getLastLoadedUrl());
        // open throws IOException when the asset is missing, so this proves the page that was
        // loaded exists among the packaged assets.
        game.getAssets().open("web/index.html").close();
        // Ready without idle(), because the stub loads posted during setup() have already run.
        assertTrue(game.mRewardVideoAd.isAdReady());
        assertTrue(game.mInterstitialAd.isAdReady());
    }

    @Test
    public void rewardVideoAnswersThePage() throws Exception {
        MainActivityWebkit game = startGame();
        // Ready after setup, so this show clears ready and posts the play, reward and close
        // callbacks together.
        page(game, "ShowVideo");
        // Nothing is ready for the second call: it only reloads, so no failure follows the reward.
        page(game, "ShowVideo");
        // Runs the posted callbacks: the reward makes the activity answer the page with
        // VideoSuccess, and the reload fills the ad again.
        idle();
        assertEquals("SdkUtil.VideoSuccess();", shadowOf(game.mWebview).getLastEvaluatedJavascript());
        assertTrue(game.mRewardVideoAd.isAdReady());

        // Called directly, with no ad callback in between; 0 is answered with the failure script.
        game.videoFinish(0);
        assertEquals("SdkUtil.VideoFail();", shadowOf(game.mWebview).getLastEvaluatedJavascript());
    }

    @Test
    public void interstitialIsShownAndReloadedAfterClose() throws Exception {
        MainActivityWebkit game = startGame();
        page(game, "ShowChaPing");
        // show clears ready at once and only posts the show and close callbacks.
        assertFalse(game.mInterstitialAd.isAdReady());
        // The close callback reloads, and that load's posted fill runs within the same idle
        // because it is due now.
        idle();
        assertTrue(game.mInterstitialAd.isAdReady());
    }

    @Test
    public void bannerIsShownOnceAndDetached() throws Exception {
        MainActivityWebkit game = startGame();
        FrameLayout decor = (FrameLayout) game.getWindow().getDecorView();
        page(game, "ShowBanner");
        // The repeat must leave the banner alone: adding a view that already has a parent throws
        // IllegalStateException.
        page(game, "ShowBanner");
        idle();
        // The banner goes straight onto the window's decor FrameLayout, not into the activity's
        // content layout.
        assertSame(decor, game.mBannerView.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) game.mBannerView.getLayoutParams();
        DisplayMetrics metrics = game.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, params.width);
        // Full width, with its top edge 245 pixels above the bottom of the display.
        assertEquals(metrics.heightPixels - 245, params.topMargin);

        page(game, "CloseBanner");
        assertNull(game.mBannerView.getParent());
        // A second close, with the banner already detached, changes nothing and throws nothing.
        page(game, "CloseBanner");
        assertNull(game.mBannerView.getParent());

        // The ad's own close detaches it too.
        page(game, "ShowBanner");
        // The stub banner's click listener stands for the ad's close button and calls
        // onBannerClose.
        game.mBannerView.performClick();
        assertNull(game.mBannerView.getParent());

        // From the bridge's own thread each change waits for the main looper, so quick repeats
        // find the banner's parent changed by then.
        Executors.newSingleThreadExecutor().submit(() -> {
            page(game, "ShowBanner");
            page(game, "ShowBanner");
            return null;
        }).get();
        idle();
        assertSame(decor, game.mBannerView.getParent());
        Executors.newSingleThreadExecutor().submit(() -> {
            page(game, "CloseBanner");
            page(game, "CloseBanner");
            return null;
        }).get();
        idle();
        assertNull(game.mBannerView.getParent());
    }

    static List<String> analyticsEvents() {
        List<String> events = new ArrayList<>();
        // ShadowLog gathers the stub MobclickAgent's Log.i lines, each the event id, a space and
        // the map's toString, as in "share {level=1}"; Robolectric clears it between tests, so
        // each test sees only its own events.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void levelStagesSendTheirEvents() throws Exception {
        MainActivityWebkit game = startGame();
        for (int stage = 1; stage <= 4; stage++) {
            // The stage goes in boxed as an Integer and invoke unboxes it if the bridge method
            // takes an int; the level is passed as the string "7".
            page(game, "TDGuanQia", stage, "7");
        }
        // Four stages give three events, so one of the stages sends none.
        assertEquals(Arrays.asList("Level Start {level=7}", "Level Finish {level=7}", "Level Fail {level=7}"),
                analyticsEvents());
    }

    @Test
    public void customEventCarriesLevelOne() throws Exception {
        // Only an event name is given, yet the event still carries level 1.
        page(startGame(), "TDEvent", "share");
        assertEquals(Arrays.asList("share {level=1}"), analyticsEvents());
    }

    @Test
    public void keysStepVolumeAndHistory() {
        MainActivityWebkit game = startGame();
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starting at index 1 lets one step up and three steps down be checked in whole indices.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        for (int i = 0; i < 3; i++) {
            // From 2 the presses go to 1, 0 and 0: the volume does not go below zero.
            game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        }
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        // At the maximum a step up stays at the maximum.
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Makes canGoBack() true so the back key goes back in the WebView.
        shadowOf(game.mWebview).setCanGoBack(true);
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(game.mWebview).getGoBackInvocations());
    }

    @Test
    public void resumeHidesNavigationAndDestroyReleasesWebView() {
        ActivityController<MainActivityWebkit> controller = Robolectric.buildActivity(MainActivityWebkit.class).setup();
        MainActivityWebkit game = controller.get();
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masked, since the decor view may carry other UI flags besides these two.
        assertEquals(hidden, game.getWindow().getDecorView().getSystemUiVisibility() & hidden);

        // Kept in a local because destroy sets the field to null.
        WebView webView = game.mWebview;
        controller.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        assertNull(webView.getParent());
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(game.mWebview);
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default ConnectivityManager reports a connected active network.
        assertTrue(MainActivityWebkit.isNetworkAvailable(context));
        // An active network that exists but is disconnected must count as unavailable.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(MainActivityWebkit.isNetworkAvailable(context));
        // No active network at all: the check must cope with null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(MainActivityWebkit.isNetworkAvailable(context));
    }

    @Test
    public void pingReachesTheConfiguredHost() {
        // The host is read from this system property; loopback keeps the test off outside
        // networks.
        System.setProperty("ping.host", "127.0.0.1");
        try {
            assertTrue(MainActivityWebkit.ping());
        } finally {
            System.clearProperty("ping.host");
        }
    }
}
