/*
 * Shows an item page as HTML in a full-size web view. init creates the web view, a loading dialog
 * and a CommodityLoadTask, and sets the activity's load and refresh callbacks. It then shows the
 * dialog and starts the task on a new thread. The task hands back HTML through setUI, which posts
 * to the main-looper handler, or a failure through showError. reload runs the same task again, and
 * the static accessors share the state with the helper classes.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.zhui.client2718895.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CommodityLoadTask;
import unnamed.CommodityReloadListener;
import unnamed.CommodityUpdateListener;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.ResponseResult;
import unnamed.UrlBuilder;

/**
 * The HTML form of an item's page: its page loads in the background (CommodityLoadTask) into a
 * web view, and the screen takes its title and menu from it; a refused load shows the server's
 * message, a failed one offers retry or close.
 */
public class CommodityDetailPageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private HtmlPage result;
    private boolean loading;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;
    private CommodityLoadTask loadTask;
    private WebView webView;

    public CommodityDetailPageView(Context context) {
        super(context);
    }

    /**
     * init must run before setUI, showError or reload, because the web view, dialog and task are
     * null until it does.
     */
    public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
        this.activity = activity;
        this.actionItem = item;
        this.result = page;
        webView = new WebView(activity);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingDialog = LoadingDialog.create(activity);
        loadTask = new CommodityLoadTask(this);
        // loadCallback is set before the thread starts, because setUI calls loadCallback.onData
        // once the HTML is shown.
        activity.loadCallback = new CommodityReloadListener(this);
        activity.setCallback(new CommodityUpdateListener(this));
        loadingDialog.show();
        new Thread(loadTask).start();
    }

    /** Called on the loading thread: the page's HTML shows, and the screen takes the page. */
    public void setUI(final BaseActivity activity, final String html) {
        handler.post(new Runnable() {
            public void run() {
                // The base URL from UrlBuilder plus "/" gives relative links and resources in the
                // HTML an address to resolve against; the null history URL leaves no address of
                // its own in history.
                webView.loadDataWithBaseURL(UrlBuilder.getBaseUrl(activity, "") + "/", html, "text/html", "utf-8", null);
                activity.loadCallback.onData();
            }
        });
    }

    public void showError(BaseActivity activity, ResponseResult status) {
        // The dialog is dismissed before the message is shown, so the two are never on screen
        // together.
        loadingDialog.dismiss();
        ActionDispatcher.showMessage(activity, status.message, status);
    }

    /** Loads the page again (the menu's refresh). */
    public static void reload(CommodityDetailPageView v, BaseActivity activity) {
        // The flag is cleared and the dialog shown before the same loadTask object starts again on
        // a fresh thread.
        v.loading = false;
        v.loadingDialog.show();
        new Thread(v.loadTask).start();
    }

    public static BaseActivity getActivity(CommodityDetailPageView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(CommodityDetailPageView v) {
        return v.actionItem;
    }

    public static boolean isLoading(CommodityDetailPageView v) {
        return v.loading;
    }

    public static void setLoading(CommodityDetailPageView v, boolean loading) {
        v.loading = loading;
    }

    public static HtmlPage getResult(CommodityDetailPageView v) {
        return v.result;
    }

    public static void setResult(CommodityDetailPageView v, HtmlPage result) {
        v.result = result;
    }

    public static Handler getHandler(CommodityDetailPageView v) {
        return v.handler;
    }

    public static LoadingDialog getLoadingDialog(CommodityDetailPageView v) {
        return v.loadingDialog;
    }

    public static Runnable getLoadTask(CommodityDetailPageView v) {
        return v.loadTask;
    }
}
