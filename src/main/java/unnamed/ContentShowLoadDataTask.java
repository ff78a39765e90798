/*
 * Loads the content view's HTML into its web view with network images blocked.
 * ContentShowWebViewClient.onPageFinished unblocks them once the page is done. Any exception is
 * swallowed silently.
 */
package unnamed;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 文章视图 - 读取数据任务
 * 
 */
public final class ContentShowLoadDataTask implements Runnable {
    private ContentShowView contentView;

    public ContentShowLoadDataTask(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final void run() {
        try {
            contentView.webView.getSettings().setBlockNetworkImage(true);
            ApiClient.log("AppDebug", "ReadyLoadData");
            // The HTML string is given as text/html in UTF-8 with an empty base URL and history
            // URL.
            contentView.webView.loadDataWithBaseURL("",
                    contentView.getHtml(), "text/html", "utf-8", "");
            ApiClient.log("AppDebug", "StartLoadData");
        } catch (Exception e) {
        }
    }
}
