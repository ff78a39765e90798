/*
 * Starts the app: it signs in from a stored login string or starts an automatic registration, and
 * asks for network location updates at the same time. loadContent runs on a worker thread and
 * waits on a one-count latch before it fetches the home data. It then posts either a module page
 * or a web page to the main thread. Most state sits in static fields or behind static accessors,
 * so the tasks and listeners created here with this activity can read and change it.
 */
package cn.zhui.client2718895;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import cn.zhui.client2718895.component.ModulePageLayout;
import cn.zhui.push.TuisongService;
import unnamed.AutoRegisterTask;
import unnamed.DownloadStartListener;
import unnamed.ErrorDialogRunnable;
import unnamed.FadeOutRunnable;
import unnamed.HomeContent;
import unnamed.HttpClient;
import unnamed.LocationUpdateListener;
import unnamed.ModulePageRunnable;
import unnamed.PrefsHelper;
import unnamed.PushBindRunnable;
import unnamed.ShopCartCountTask;
import unnamed.TouchDismissListener2;
import unnamed.UpdateNotifyRunnable;
import unnamed.UrlBuilder;
import unnamed.WebPageClient;

/**
 * The launcher: signs in (registering an account on the first start), loads the home content
 * once the location is known or can't be had, and shows it as a module page or a web page.
 */
public class main extends Activity {
    /**
     * Set true here when a stored login string is found.
     */
    public static boolean loginDone;
    // the push service's client id, which the server is told to push to
    public static String pushToken = "";
    /**
     * Main-thread handler, replaced on every onCreate.
     */
    private static Handler handler;
    private static CountDownLatch latch = new CountDownLatch(1);
    private static PrefsHelper prefs;
    private static boolean contentLoaded;

    private View tipView;
    private Runnable hideTipRunnable;
    private boolean loading;
    private Runnable loadContentRunnable;
    private Location location;
    private LocationManager locationManager;
    private LocationUpdateListener locationListener;
    private HomeContent content;
    private View contentLayout;
    private ModulePageLayout pageBuilder;
    private WebView webView;
    // the notification's extras, handed on to the home content request
    private String extraParams = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        handler = new Handler(Looper.getMainLooper());
        prefs = new PrefsHelper(getSharedPreferences("main", Context.MODE_PRIVATE));
        // A fresh latch is made on each creation, so a latch opened by an earlier instance can't
        // let loadContent skip this sign-in.
        latch = new CountDownLatch(1);
        contentLoaded = false;
        contentLayout = findViewById(R.id.main_content);
        pageBuilder = new ModulePageLayout(this);
        ((ViewGroup) contentLayout).addView(pageBuilder);
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.main_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        tipView = findViewById(R.id.main_tip);
        tipView.setOnTouchListener(new TouchDismissListener2(this));
        hideTipRunnable = new FadeOutRunnable(this);
        // The hide runnable runs five seconds later; onDestroy removes it if it is still pending.
        handler.postDelayed(hideTipRunnable, 5000);
        pushToken = TuisongService.getClientId(this);
        readExtras(getIntent());
        loadContentRunnable = new Runnable() {
            public void run() {
                loadContent();
            }
        };

        // A non-empty stored login skips registration. UrlBuilder gets the login string,
        // afterLogin runs, and the latch opens for any waiting loadContent.
        String login = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        if (login.length() > 0) {
            UrlBuilder.loginString = login;
            loginDone = true;
            afterLogin(this);
            latch.countDown();
        } else {
            // The latch stays closed on this path, so loadContent keeps waiting until the latch is
            // counted down.
            new AutoRegisterTask(this).execute();
        }
        startLocating();
    }

    /** The first content load starts with the first location fix, or at once without a provider. */
    private void startLocating() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationListener = new LocationUpdateListener(this);
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Updates come at most every 60000 ms and only after 100 m of movement. Returning
                // here leaves the first load to the first fix.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, locationListener);
                return;
            }
        } catch (SecurityException e) {
            // no location permission: load without a location
        }
        // Reached when the provider is off or the permission is refused. The disabled callback is
        // called directly, so the load goes on without a location.
        locationListener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
    }

    private void readExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        StringBuilder params = new StringBuilder();
        // Only these five keys are copied, in this order, each as &key=value. Extras SoftID=7 and
        // ZhuiID=3 give "&SoftID=7&ZhuiID=3", and no extras give an empty string.
        for (String key : new String[] {"SCID", "SoftID", "NewLastID", "ZhuiType", "ZhuiID"})
            if (extras != null && extras.containsKey(key)) params.append('&').append(key).append('=').append(extras.get(key));
        extraParams = params.toString();
    }

    /** Runs on a worker: waits for the sign-in, then fetches the home content and shows it. */
    private void loadContent() {
        try {
            // Blocks until the latch opens, so no request goes out before sign-in; for this reason
            // the method must stay off the main thread.
            latch.await();
            // The extras begin with '&', so with the example above the query begins
            // "?&SoftID=7&ZhuiID=3", followed by the common parameters.
            String url = UrlBuilder.getBaseUrl(this, "") + "/content/Home." + UrlBuilder.pageExtension + "?"
                    + extraParams + UrlBuilder.getCommonParams(this);
            final HomeContent loaded = new HomeContent(HttpClient.request(this, url, 0, false, true));
            // A refused status becomes an exception, so the server's message reaches the same
            // error dialog as network and parse failures.
            if (!loaded.status.success) throw new Exception(loaded.status.message);
            // content is set before either page runnable is posted, so getContent returns it when
            // that runnable runs.
            content = loaded;
            if (loaded.module != null) {
                handler.post(new ModulePageRunnable(this));
            } else {
                handler.post(new Runnable() {
                    public void run() {
                        // Relative links in the HTML resolve against the base URL.
                        webView.loadDataWithBaseURL(UrlBuilder.getBaseUrl(main.this, ""), loaded.html, "text/html", "utf-8", null);
                    }
                });
            }
            // Posted only for a non-empty notice id that differs from the one stored under
            // NotifyLastID; today's date goes with it as yyyy-MM-dd.
            if (loaded.noticeId.length() > 0 && !loaded.noticeId.equals(prefs.getString("NotifyLastID")))
                handler.post(new UpdateNotifyRunnable(this, loaded.noticeUrl, loaded.noticeMessage, loaded.noticeId,
                        new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        } catch (Exception e) {
            handler.post(new ErrorDialogRunnable(this, e));
        }
    }

    /** Reached again through a back-to-home button or a notification: reloads when asked to. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readExtras(intent);
        // Reloads when RELOAD is true or any of the five extras came, and only while loading is
        // false. The flag is set before the thread starts, so a second intent arriving meanwhile
        // does not start another load.
        if ((intent.getBooleanExtra("RELOAD", false) || extraParams.length() > 0) && !loading) {
            loading = true;
            new Thread(loadContentRunnable).start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location updates this activity asked for and drops the pending hide runnable.
        locationManager.removeUpdates(locationListener);
        handler.removeCallbacks(hideTipRunnable);
        super.onDestroy();
    }

    /** After the sign-in: binds the push service and shows the cart count. */
    public static void afterLogin(Context context) {
        new Thread(new PushBindRunnable(context)).start();
        // The push binding runs on its own thread for any context. The cart count is fetched only
        // when the context is this activity, because the badge view is looked up in its layout.
        if (context instanceof main)
            new ShopCartCountTask(context, (TextView) ((main) context).findViewById(R.id.cart_badge), null).execute();
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        // Looks at no more than 100 running services and matches the class name exactly.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(100))
            if (service.service.getClassName().equals(className)) return true;
        return false;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static PrefsHelper getPrefs() {
        return prefs;
    }

    /**
     * contentLoaded is cleared on each onCreate and set only through this setter.
     */
    public static void setContentLoaded(boolean loaded) {
        contentLoaded = loaded;
    }

    public static View getTipView(main a) {
        return a.tipView;
    }

    public static Runnable getHideTipRunnable(main a) {
        return a.hideTipRunnable;
    }

    public static boolean isLoading(main a) {
        return a.loading;
    }

    public static void setLoading(main a, boolean loading) {
        a.loading = loading;
    }

    public static Runnable getLoadContentRunnable(main a) {
        return a.loadContentRunnable;
    }

    public static Location getLocation(main a) {
        return a.location;
    }

    public static void setLocation(main a, Location location) {
        a.location = location;
    }

    public static LocationManager getLocationManager(main a) {
        return a.locationManager;
    }

    public static HomeContent getContent(main a) {
        return a.content;
    }

    public static View getContentLayout(main a) {
        return a.contentLayout;
    }

    public static ModulePageLayout getPageBuilder(main a) {
        return a.pageBuilder;
    }
}
