/*
 * Shows a server-configured page in a WebView, under a row of overlay views and a full-screen
 * splash. onCreate builds the views and starts a worker thread that fetches the configuration. On
 * the main thread it then wires touch handling, loads the page URL and starts loading the splash
 * icon. The worker waits on a static latch until the icon load counts it down, then either
 * schedules the fade-out after the splash's display time or hides the splash at once. Touch state,
 * the overlay views and the file-upload callback live on the activity and are reached through
 * static accessors by code outside the class.
 */
package cn.zhui.client2718895;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.HtmlModeConfig;
import unnamed.HtmlModeFadeOutRunnable;
import unnamed.HtmlModeListeners;
import unnamed.IconLoadTask;

/**
 * HTML mode: the server's page in a web view, with a float menu that drags and collapses, a back
 * bar (back in the page, or leave the app) and a splash icon that fades out.
 */
public class HtmlModeActivity extends Activity {
    /**
     * Worker threads post UI work here, since views may only be touched on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HtmlModeConfig pageConfig;
    public HtmlModeConfig.Splash splashInfo;
    public WebView webView;
    /**
     * Static so it can be reached without an instance; every onCreate replaces it with a fresh
     * one-count latch.
     */
    private static CountDownLatch loadLatch;
    /**
     * The pending file-chooser callback. onActivityResult delivers to it once and clears it.
     */
    private ValueCallback uploadMessage;
    /**
     * Touch state for dragging the float menu and the back bar, read and written through the
     * static accessors.
     */
    private int lastTouchY;
    private boolean moved;
    private boolean dragging;
    private boolean navbarCanMove;
    private boolean navbarMoved;
    private View collapsedButton;
    private View floatMenu;
    private View floatMenuBackground;
    /** The float menu's handle, which the back bar drags along. */
    private View linkedView;
    private View backBar;
    private FrameLayout splashView;
    private ImageView splashIcon;
    /**
     * Display height in pixels, read once in onCreate and exposed through getMaxBottom.
     */
    private int maxBottom;
    private Runnable fadeOutRunnable;
    /**
     * Set through setSplashLoaded. It is read after the latch opens to choose between fading and
     * hiding the splash.
     */
    private boolean splashLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLatch = new CountDownLatch(1);
        fadeOutRunnable = new HtmlModeFadeOutRunnable(this);
        maxBottom = getWindowManager().getDefaultDisplay().getHeight();
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // At density 2.0, 72dp becomes 144 pixels and 40dp becomes 80.
        float dp = getResources().getDisplayMetrics().density;
        // Views are added in this order, so each later one draws above the earlier ones. The
        // splash, added last, covers them all and the page.
        floatMenuBackground = bar(root, new View(this), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT, 0, 0x66000000);
        backBar = bar(root, label(R.string.back), (int) (72 * dp), Gravity.LEFT, 0, 0xff455a64);
        floatMenu = bar(root, label(R.string.app_name), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT, (int) (72 * dp), 0xff00796b);
        // Hidden until the menu collapses. It keeps the float menu's 72dp right margin, so it
        // appears where the menu was.
        collapsedButton = bar(root, label(R.string.float_menu_collapsed), (int) (40 * dp), Gravity.RIGHT, (int) (72 * dp), 0xff00796b);
        collapsedButton.setVisibility(View.GONE);
        linkedView = bar(root, label(R.string.menu), (int) (72 * dp), Gravity.RIGHT, 0, 0xff004d40);
        splashView = new FrameLayout(this);
        splashView.setBackgroundColor(Color.WHITE);
        splashIcon = new ImageView(this);
        splashView.addView(splashIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(splashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        // The fetch and the latch wait both block, so load runs off the main thread.
        new Thread(new Runnable() {
            public void run() {
                load();
            }
        }).start();
    }

    private TextView label(int text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        // a plain TextView takes no gesture: its touch listener would see the finger go down only
        label.setClickable(true);
        return label;
    }

    /** A view of the float menu's row, 40dp high near the top, at the given side. */
    private View bar(FrameLayout root, View view, int width, int side, int margin, int color) {
        float dp = getResources().getDisplayMetrics().density;
        // 40dp high (120 pixels at density 3), pinned to the top and the given side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (40 * dp), Gravity.TOP | side);
        // 120dp below the top, which is 360 pixels at density 3.
        params.topMargin = (int) (120 * dp);
        // Both sides get the margin, so the view clears whichever side its gravity pins it to.
        params.leftMargin = params.rightMargin = margin;
        view.setBackgroundColor(color);
        root.addView(view, params);
        return view;
    }

    /** Fetches the page's settings, shows the page and the splash icon, and fades the icon out in time. */
    private void load() {
        final HtmlModeConfig config;
        try {
            // Runs on the worker thread. Any exception is reported as no network, and the page and
            // splash stay as built.
            config = ApiClient.loadHtmlMode(this);
        } catch (Exception e) {
            e.printStackTrace();
            ActionDispatcher.showMessage(this, getString(R.string.no_network), null);
            return;
        }
        // A failed status shows the server's own message, with the status passed along.
        if (!config.status.success) {
            ActionDispatcher.showMessage(this, config.status.message, config.status);
            return;
        }
        // The configuration is stored and views are touched only on the main thread, hence the
        // post.
        handler.post(new Runnable() {
            public void run() {
                pageConfig = config;
                splashInfo = config.splash;
                // Touch listeners are attached only once the configuration has arrived.
                new HtmlModeListeners(HtmlModeActivity.this, webView, linkedView, backBar);
                webView.loadUrl(config.url);
                // The icon task gets the splash actions and loads the icon URL. The latch below
                // waits for it.
                new IconLoadTask(HtmlModeActivity.this, HtmlModeActivity.this, splashIcon, splashInfo.actions)
                        .execute(splashInfo.iconUrl);
            }
        });
        try {
            // Blocks until the icon load ends. If interrupted, the worker returns and the splash
            // step never runs.
            loadLatch.await();
        } catch (InterruptedException e) {
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                // If the icon loaded, the fade-out runs after the configured display time.
                // Otherwise the splash is hidden at once.
                if (splashLoaded) handler.postDelayed(fadeOutRunnable, splashInfo.displayMillis);
                else splashView.setVisibility(View.GONE);
            }
        });
    }

    /** A page's file input gets the chosen file (request code 1), or nothing. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1 || uploadMessage == null) return;
        // RESULT_OK with data passes the picked Uri. A cancel or a missing Intent passes null,
        // which still answers the page's request.
        uploadMessage.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
        // Cleared so a later result can't be delivered to a used callback.
        uploadMessage = null;
    }

    /**
     * Set when the page asks for a file. onActivityResult answers it for request code 1.
     */
    public static void setUploadMessage(HtmlModeActivity a, ValueCallback message) {
        a.uploadMessage = message;
    }

    public static ValueCallback getUploadMessage(HtmlModeActivity a) {
        return a.uploadMessage;
    }

    public static void setLastTouchY(HtmlModeActivity a, int y) {
        a.lastTouchY = y;
    }

    public static int getLastTouchY(HtmlModeActivity a) {
        return a.lastTouchY;
    }

    public static void setMoved(HtmlModeActivity a, boolean moved) {
        a.moved = moved;
    }

    public static boolean hasMoved(HtmlModeActivity a) {
        return a.moved;
    }

    public static void setDragging(HtmlModeActivity a, boolean dragging) {
        a.dragging = dragging;
    }

    public static boolean isDragging(HtmlModeActivity a) {
        return a.dragging;
    }

    public static void setNavbarCanMove(HtmlModeActivity a, boolean canMove) {
        a.navbarCanMove = canMove;
    }

    public static boolean isNavbarCanMove(HtmlModeActivity a) {
        return a.navbarCanMove;
    }

    public static void setNavbarMoved(HtmlModeActivity a, boolean moved) {
        a.navbarMoved = moved;
    }

    public static boolean isNavbarMoved(HtmlModeActivity a) {
        return a.navbarMoved;
    }

    public static View getCollapsedButton(HtmlModeActivity a) {
        return a.collapsedButton;
    }

    public static View getFloatMenu(HtmlModeActivity a) {
        return a.floatMenu;
    }

    public static View getFloatMenuBackground(HtmlModeActivity a) {
        return a.floatMenuBackground;
    }

    public static View getLinkedView(HtmlModeActivity a) {
        return a.linkedView;
    }

    public static View getSplashView(HtmlModeActivity a) {
        return a.splashView;
    }

    public static int getMaxBottom(HtmlModeActivity a) {
        return a.maxBottom;
    }

    /**
     * Always the same instance, so the runnable load posts can also be removed with
     * removeCallbacks.
     */
    public static Runnable getFadeOutRunnable(HtmlModeActivity a) {
        return a.fadeOutRunnable;
    }

    /**
     * Read on the main thread after the latch opens, to choose between fading and hiding the
     * splash.
     */
    public static void setSplashLoaded(HtmlModeActivity a, boolean loaded) {
        a.splashLoaded = loaded;
    }

    /** Counted down once the splash icon's load has ended. */
    public static CountDownLatch getLoadLatch() {
        return loadLatch;
    }
}
