/*
 * Fetches one page of content for the content view on a worker thread and hands the result to the
 * UI thread. It reads the display preferences and calls ApiClient.loadPage with the view's action,
 * URL, page number, navigation id and refresh flag. The result is stored in contentshowInfo, and
 * then ContentShowPageRunnable is posted to render it, or the action dialog opens when the status
 * reports failure. Exceptions dismiss the progress dialog and post ContentShowExceptionRunnable.
 */
package unnamed;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 文章视图 - 读取任务
 * 
 */
public final class ContentShowLoadTask implements Runnable {
    final ContentShowView contentView;

    public ContentShowLoadTask(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final void run() {
        try {
            // The loading flag keeps overlapping runs from starting a second fetch; it is tested
            // and set under the view's lock, so two runs started together can't both pass.
            boolean idle;
            synchronized (contentView) {
                idle = !contentView.loading;
                contentView.loading = true;
            }
            if (idle) {
                ApiClient
                        .log("AppDebug", "screenwidth" + contentView.screenwidth + ":");
                // Page 1 starts a new webcontent buffer; later pages keep the existing one.
                if (contentView.CurrentPage == 1) {
                    contentView.webcontent = new StringBuilder();
                }
                // Both settings are read again on every run, with 0 and false as defaults when
                // unset.
                int NoOptimize = contentView.prefs.getInt("NoOptimize", 0);
                contentView.NightMode = contentView.prefs.getBoolean(
                        "NightMode", false);
                contentView.contentshowInfo = ApiClient
                        .loadPage(contentView.context,
                                contentView.actionItem.zid,
                                contentView.actionItem.actionId,
                                contentView.url,
                                contentView.actionItem.actionParam,
                                contentView.CurrentPage, NoOptimize,
                                contentView.NavID, contentView.Refresh,
                                contentView.screenwidth, contentView.actionItem,
                                contentView.Refresh == "1");

                // Cleared after a single call, so only the first load after a refresh request
                // passes the refresh flag.
                contentView.Refresh = "0";
                // Dismissed before the status is checked, so the dialog closes on both the success
                // and the failure path.
                contentView.progressDialog.dismiss();

                ApiClient.log("AppDebug", "EndLoadingHtml");
                if (!contentView.contentshowInfo.status.success) {
                    contentView.progressDialog.dismiss();
                    contentView.GetActionDialog(contentView.context,
                            contentView.contentshowInfo.status);
                } else {
                    // Rendering is posted to mHandler because this code runs off the UI thread;
                    // loading is cleared afterwards so a later run can fetch again.
                    contentView.mHandler
                            .post(new ContentShowPageRunnable(this));
                    contentView.loading = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            contentView.loading = false;
            contentView.progressDialog.dismiss();
            // The exception is shown through the handler, on the UI thread.
            contentView.mHandler.post(new ContentShowExceptionRunnable(this, e));
        }
    }
}
