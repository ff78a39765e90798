/*
 * WebViewClient for the content view. It cancels every SSL error and posts load errors to the UI
 * handler as toasts. It keeps the view's own back and forward stacks in step with navigation. When
 * a page finishes, it re-enables images and logs a visit. Link clicks are routed through
 * ApiClient.parseUrl.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ContentShowView;

/**
 * WebView客户端
 */
public final class ContentShowWebViewClient extends WebViewClient {
    final ContentShowView contentView;
    /**
     * Its actions list is what action links point into by index.
     */
    private HtmlPage actionsHolder;

    public ContentShowWebViewClient(ContentShowView view, HtmlPage page) {
        super();
        this.contentView = view;
        this.actionsHolder = page;
    }

    @Override
    public final void onReceivedSslError(WebView webView,
            SslErrorHandler handler, SslError error) {
        // 拒绝无效证书
        handler.cancel();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        // 收到错误
        contentView.mHandler.post(new ErrorToastTask(this,
                description));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.log("AppDebug", "onPageStarted:" + url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url,
            boolean isReload) {
        // Reloads leave history alone; any new navigation clears the forward stack.
        if (!isReload) {
            contentView.historyforward.clear();

            // Only pushed when the last intercepted URL was an original one; a base-URL Jump.aspx?
            // link is skipped, while the same path on another host is pushed.
            if (contentView.IsOrgURL) {
                int index = url.indexOf("Jump.aspx?");
                if (index < 0
                        || !url.startsWith(UrlBuilder.getBaseUrl(
                                view.getContext(), ""))) {
                    contentView.historyback.push(new HistoryEntry(url, false,
                            true));
                }
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.log("AppDebug", "onPageFinished");
        // Undoes the image blocking that ContentShowLoadDataTask sets before loading.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);

        // The forward button is disabled only when the view's forward stack has at most one entry
        // and the web view itself cannot go forward.
        if (contentView.historyforward.size() <= 1
                && !contentView.webView.canGoForward()) {
            contentView.forward.setImageResource(R.drawable.forward_disable);
        }else{
            contentView.forward.setImageResource(R.drawable.forward);
        }
        // One VisitStatTask with 0 runs for each finished page.
        new VisitStatTask(contentView.context, url, 0).execute();
        super.onPageFinished(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        UrlResult result = ApiClient.parseUrl(contentView.context, url);
        // IsOrgURL is updated for every intercepted URL and is read later by
        // doUpdateVisitedHistory.
        contentView.IsOrgURL = result.orgUrl;
        // For a jump, url and NavID are replaced only by non-empty values, then the content is
        // fetched again on a new thread, and true keeps the web view from loading the link.
        if (result.jump) {
            if (!result.url.equals("")) {
                contentView.url = result.url;
            }
            if (!result.navId.equals("")) {
                contentView.NavID = result.navId;
            }
            new Thread(contentView.loadContent).start();
            contentView.mHandler.post(new ContentShowRefreshRunnable(this));
        } else if (result.type == UrlType.ACTION) {
            // 触发Action
            if (actionsHolder.actions.size() > Integer.parseInt(result.value)) {
                // Action links carry an index in value: "2" with three actions dispatches the
                // third action, but with two actions it is ignored, and a value that is not a
                // number throws NumberFormatException.
                ActionItem actionItem = actionsHolder.actions.get(Integer
                        .parseInt(result.value));
                ActionDispatcher.dispatch(contentView.context, actionItem, null);
            }
        } else if (result.orgUrl) {
            // Returning false lets the web view load an original URL itself.
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }else if (result.type==UrlType.ACTIONGROUP){
            // Group links are parsed again as actionitems:id, so value 7 becomes "actionitems:7",
            // and the link itself is not loaded.
            int id=Integer.parseInt(result.value);
            ApiClient.parseUrl(contentView.context, "actionitems:"+id);
            return true;
        }
        // Any other URL is consumed, so the web view does not load it.
        return true;
    }
}
