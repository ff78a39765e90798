/*
 * An in-app browser built in code. The constructor lays out a full-size web view with JavaScript
 * on, a bottom toolbar with back, forward and reload that starts hidden, and two floating buttons
 * at the bottom corners. bind attaches the listeners and the web and chrome clients, registers the
 * upload result listener and a title-updating load callback, and then opens the item's URL. Fields
 * are public so the listener classes and the ContentShowView subclass can read and change the
 * history stacks, toolbar and drag state.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.DownloadHandler;
import unnamed.ForwardNavListener;
import unnamed.HistoryEntry;
import unnamed.InnerChromeClient;
import unnamed.ReloadClickListener3;
import unnamed.TitleUpdater;
import unnamed.UploadResultListener;
import unnamed.WebDragBackListener;
import unnamed.WebPageClient2;
import unnamed.WebToolbarDragListener;
import unnamed.WebTouchListener;

/**
 * The in-app browser: a web view with a toolbar (back, forward, reload) that a touch on the page
 * hides, and two floating buttons that drag up and down together: back, and menu (shows the toolbar).
 */
public class InnerWebView extends RelativeLayout {
    public BaseActivity context;
    public WebView webView;
    /**
     * Two stacks of history entries: in ContentShowView the top of historyback is the current
     * place, and back needs at least two entries.
     */
    public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
    public Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
    public ImageView forward;
    // the toolbar's back and reload buttons
    public ImageView backButton;
    public ImageView refreshButton;
    public View toolbar;
    public View goback;
    public View menu;
    // the pending file choice of the page
    public ValueCallback<Uri> mUploadMessage;
    // the drag of the floating buttons: last finger height, dragging, moved
    public int webviewtool_y;
    public boolean canscroll;
    public boolean change;
    public int screenHeight;
    // the page swipe: where it started and where it is
    public float x1;
    public float x2;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public String OrgTitle = "";

    public InnerWebView(Context context) {
        super(context);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The cookie sync manager is created before the first WebView is built.
        CookieSyncManager.createInstance(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xEE303030);
        backButton = toolbarButton(bar, R.drawable.arrow_back);
        forward = toolbarButton(bar, R.drawable.toolbar_forward_unable_3);
        refreshButton = toolbarButton(bar, R.drawable.icon_refresh);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // The toolbar starts hidden; only listeners outside this class make it visible.
        bar.setVisibility(GONE);
        addView(bar, params);
        toolbar = bar;
        goback = floatingButton(R.drawable.arrow_back, ALIGN_PARENT_LEFT);
        menu = floatingButton(R.drawable.icon_action, ALIGN_PARENT_RIGHT);
    }

    /**
     * Protected so a subclass can add buttons: ContentShowView adds its share button this way.
     */
    protected ImageView toolbarButton(LinearLayout bar, int icon) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        int pad = dp(12);
        button.setPadding(pad, pad, pad, pad);
        // Width 0 with weight 1 splits the bar equally: three buttons each get a third, and a
        // fourth added by a subclass makes them quarters. The height is a fixed 48 dp.
        bar.addView(button, new LinearLayout.LayoutParams(0, dp(48), 1));
        return button;
    }

    private View floatingButton(int icon, int side) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        // Semi-transparent black, so the page shows through behind the floating buttons.
        button.setBackgroundColor(0x99000000);
        // a plain ImageView takes no gesture: its touch listener would see the finger go down only
        button.setClickable(true);
        int pad = dp(12);
        button.setPadding(pad, pad, pad, pad);
        // 48 dp squares sit 24 dp above the bottom edge and 12 dp in from their side.
        LayoutParams params = new LayoutParams(dp(48), dp(48));
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(side);
        params.setMargins(dp(12), 0, dp(12), dp(24));
        addView(button, params);
        return button;
    }

    private int dp(int value) {
        // Truncates toward zero: at density 2.75, dp(12) gives 33 and dp(48) gives 132.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Opens the link's address. */
    public void bind(BaseActivity activity, ActionItem item) {
        context = activity;
        backButton.setOnClickListener(new BackClickListener(this));
        forward.setOnClickListener(new ForwardNavListener(this));
        refreshButton.setOnClickListener(new ReloadClickListener3(this));
        goback.setOnTouchListener(new WebDragBackListener(this));
        menu.setOnTouchListener(new WebToolbarDragListener(this, item));
        webView.setOnTouchListener(new WebTouchListener(this, item));
        webView.setDownloadListener(new DownloadHandler(this));
        webView.setWebViewClient(new WebPageClient2(this));
        webView.setWebChromeClient(new InnerChromeClient(this, null));
        activity.addActivityResultListener(new UploadResultListener(this));
        activity.loadCallback = new TitleUpdater(this);
        // The URL is loaded last, after the web view client and listeners are set, so they see the
        // first page load.
        webView.loadUrl(item.url);
    }
}
