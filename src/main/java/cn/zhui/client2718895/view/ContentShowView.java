package cn.zhui.client2718895.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.ActionItem;
import unnamed.ContentChromeClient;
import unnamed.ContentDragListener;
import unnamed.ContentMenuHelper;
import unnamed.ContentShowActionDialogListener;
import unnamed.ContentShowBackClickListener;
import unnamed.ContentShowDownloadListener;
import unnamed.ContentShowImageMenuListener;
import unnamed.ContentShowInfoAction;
import unnamed.ContentShowLoadDataTask;
import unnamed.ContentShowLoadTask;
import unnamed.ContentShowNightModeMenuListener;
import unnamed.ContentShowNoOptimizeMenuListener;
import unnamed.ContentShowOpenUrlListener;
import unnamed.ContentShowReloadAction;
import unnamed.ContentShowTextSizeMenuListener;
import unnamed.ContentShowTouchListener;
import unnamed.ContentShowWebViewClient;
import unnamed.ContentToolbarDragListener;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.MenuCloseListener;
import unnamed.RefreshClickListener;
import unnamed.ResponseResult;
import unnamed.ShowDialogTask;
import unnamed.UploadResultListener;

/**
 * A content page: its HTML, fetched page by page from the server, in the web frame of the in-app
 * browser, shown with the reader's settings ("htmlshow": text size, images, night mode, layout).
 * Its history holds the content and the web pages its links opened.
 */
public class ContentShowView extends InnerWebView {
    public ActionItem actionItem;
    // the page whose actions the links run
    public HtmlPage htmlPage;
    // the last page fetched
    public HtmlPage contentshowInfo;
    public SharedPreferences prefs;
    public Runnable loadContent;
    public Dialog progressDialog;
    public AlertDialog dialog;
    public Menu mMenu;
    // the content's source (a jump link changes it), place and whether to skip the server's copy
    public String url = "";
    public String NavID = "";
    public String Refresh = "0";
    public int CurrentPage = 1;
    public StringBuilder webcontent = new StringBuilder();
    public boolean loading;
    public boolean NightMode;
    public int screenwidth;
    // the content's own web address: "" when it has none (webUrl then null)
    public String OrgURL = "";
    public String webUrl;
    // the address being opened is a web page (kept in the history)
    public boolean IsOrgURL;

    // the toolbar's share button: it shares once the page is known
    public ImageView shareButton;

    public ContentShowView(Context context) {
        super(context);
        shareButton = toolbarButton((LinearLayout) toolbar, R.drawable.icon_share);
    }

    public void init(BaseActivity activity, ActionItem item, HtmlPage page) {
        context = activity;
        actionItem = item;
        htmlPage = page;
        url = item.sourceId;
        screenwidth = getResources().getDisplayMetrics().widthPixels;
        prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        loadContent = new ContentShowLoadTask(this);
        progressDialog = LoadingDialog.create(activity);
        forward.setImageResource(R.drawable.forward_disable);
        backButton.setOnClickListener(new ContentShowBackClickListener(this));
        forward.setOnClickListener(new ForwardClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        goback.setOnTouchListener(new ContentDragListener(this));
        menu.setOnTouchListener(new ContentToolbarDragListener(this, item));
        webView.setOnTouchListener(new ContentShowTouchListener(this, item));
        webView.setDownloadListener(new ContentShowDownloadListener(this));
        webView.setWebViewClient(new ContentShowWebViewClient(this, page));
        webView.setWebChromeClient(new ContentChromeClient(this, null));
        activity.addActivityResultListener(new UploadResultListener(this));
        activity.loadCallback = new ContentShowInfoAction(this);
        activity.setCallback(new ContentShowReloadAction(this));
        activity.menuHelper = new ContentMenuHelper(this);
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** The content as a page, in the reader's text size, colours and with or without images. */
    public String getHtml() {
        int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
        int px = size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22;
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>body{font-size:" + px + "px;"
                + (NightMode ? "background:#111;color:#bbb;" : "") + "}"
                + (prefs.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "") + "</style></head><body>" + webcontent
                + "</body></html>";
    }

    public void back() {
        if (historyback.size() < 2) return;
        historyforward.push(historyback.pop());
        show(historyback.peek());
    }

    public void forward() {
        if (historyforward.isEmpty()) return;
        historyback.push(historyforward.pop());
        show(historyback.peek());
    }

    /** Shows a place of the history: a web page, or the content (fetched again if another source). */
    private void show(HistoryEntry entry) {
        IsOrgURL = false;
        if (!entry.content) webView.loadUrl(entry.url);
        else if (entry.url.equals(url)) new ContentShowLoadDataTask(this).run();
        else {
            url = entry.url;
            CurrentPage = 1;
            progressDialog.show();
            new Thread(loadContent).start();
        }
        forward.setImageResource(historyforward.isEmpty() ? R.drawable.forward_disable : R.drawable.forward);
    }

    /** A web page is loaded again; the content is fetched again, bypassing the server's copy. */
    public void refresh() {
        if (!historyback.isEmpty() && !historyback.peek().content) {
            webView.reload();
            return;
        }
        Refresh = "1";
        CurrentPage = 1;
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** The options menu: text size, images, night mode, layout, the page in a browser, close. */
    public void reloadMenu(boolean hasOrgUrl) {
        mMenu.clear();
        mMenu.add(R.string.font_title).setOnMenuItemClickListener(new ContentShowTextSizeMenuListener(this));
        mMenu.add(prefs.getInt("ShowImg", 1) == 0 ? R.string.show_image_on : R.string.show_image_off)
                .setOnMenuItemClickListener(new ContentShowImageMenuListener(this));
        mMenu.add(prefs.getBoolean("NightMode", false) ? R.string.night_mode_on : R.string.night_mode_off)
                .setOnMenuItemClickListener(new ContentShowNightModeMenuListener(this));
        mMenu.add(prefs.getInt("NoOptimize", 0) == 0 ? R.string.no_optimize_on : R.string.no_optimize_off)
                .setOnMenuItemClickListener(new ContentShowNoOptimizeMenuListener(this));
        if (hasOrgUrl) mMenu.add(R.string.open_in_browser).setOnMenuItemClickListener(new ContentShowOpenUrlListener(this));
        mMenu.add(R.string.close).setOnMenuItemClickListener(new MenuCloseListener(this));
    }

    /** A refused load (on the loader's thread): the server's actions, and a retry unless it forbids one. */
    public void GetActionDialog(BaseActivity activity, ResponseResult result) {
        loading = false;
        int count = result.actions.size() + (result.retryDisabled ? 0 : 1);
        CharSequence[] items = new CharSequence[count];
        for (int i = 0; i < result.actions.size(); i++) items[i] = result.actions.get(i).title;
        if (!result.retryDisabled) items[count - 1] = activity.getString(R.string.retry);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new ContentShowActionDialogListener(this, result, activity, items));
        mHandler.post(new ShowDialogTask(this, builder));
    }
}
