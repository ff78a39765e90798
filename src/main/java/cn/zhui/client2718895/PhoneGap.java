package cn.zhui.client2718895;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import org.apache.cordova.CordovaWebView;

import unnamed.AdConfig;
import unnamed.AdFadeOutTask;
import unnamed.ApiClient;
import unnamed.PrefsHelper;
import unnamed.SplashAdTask;

/**
 * The web-app screen: the server's splash ad first (SplashAdTask, at most once per its interval),
 * then the web container with the app's plugin, which loads the "url" extra once the ad is gone.
 */
public class PhoneGap extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The ad configuration; null when the server has none. */
    public AdConfig adConfig;
    private static CountDownLatch showLatch;
    private static CountDownLatch dismissLatch;
    private FrameLayout root;
    /** The ad's layer over the page: its background, holding the picture. */
    private LinearLayout container;
    private ImageView adImage;
    private Runnable hideRunnable;
    private boolean iconLoaded;
    private PrefsHelper prefs;
    private CordovaWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLatch = new CountDownLatch(1);
        dismissLatch = new CountDownLatch(1);
        hideRunnable = new AdFadeOutTask(this);
        final SplashAdTask splash = new SplashAdTask(this);
        new Thread(new Runnable() {
            public void run() {
                try {
                    AdConfig config = ApiClient.loadAdConfig(PhoneGap.this);
                    if (config.status.success) adConfig = config;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                splash.run();
            }
        }).start();
    }

    public static FrameLayout createRootLayout(PhoneGap gap) {
        gap.root = new FrameLayout(gap);
        return gap.root;
    }

    public static FrameLayout getAdContainer(PhoneGap gap) {
        return gap.root;
    }

    public static void setContainer(PhoneGap gap, LinearLayout container) {
        gap.container = container;
    }

    public static LinearLayout getContainer(PhoneGap gap) {
        return gap.container;
    }











    public static void setAdImage(PhoneGap gap, ImageView image) {
        gap.adImage = image;
    }

    public static ImageView getAdImage(PhoneGap gap) {
        return gap.adImage;
    }



    /** Counted down once the ad's picture is loaded, or when no ad shows. */
    public static CountDownLatch getShowLatch() {
        return showLatch;
    }

    /** Counted down once the ad is gone. */
    public static CountDownLatch getDismissLatch() {
        return dismissLatch;
    }

    public static Runnable getHideRunnable(PhoneGap gap) {
        return gap.hideRunnable;
    }

    public static void setIconLoaded(PhoneGap gap, boolean loaded) {
        gap.iconLoaded = loaded;
    }

    /** The ad's picture came: it shows, and goes after its time. */
    public static boolean shouldShowAd(PhoneGap gap) {
        return gap.iconLoaded;
    }

    public static void setPrefs(PhoneGap gap, PrefsHelper prefs) {
        gap.prefs = prefs;
    }

    public static PrefsHelper getPrefs(PhoneGap gap) {
        return gap.prefs;
    }

    /** Makes the web container, under the ad when one shows. */
    public static void loadWebView(PhoneGap gap) {
        gap.webView = new CordovaWebView(gap);
        if (gap.root == null) gap.setContentView(createRootLayout(gap));
        gap.root.addView(gap.webView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public static CordovaWebView getWebView(PhoneGap gap) {
        return gap.webView;
    }

    public static void loadUrl(PhoneGap gap, String url) {
        gap.webView.loadUrl(url);
    }
}
