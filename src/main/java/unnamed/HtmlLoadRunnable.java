/*
 * Loads the detail page's HTML on a worker thread, then either renders it or reports the failure.
 * The view's loading flag keeps runs from overlapping: a run that finds the flag set does nothing.
 * Error dialogs are posted through the view's handler instead of being shown on this thread.
 */
package unnamed;

import cn.zhui.client2718895.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {
	/**
	 * Package-visible so the result and error runnables can reach the page.
	 */
	final WeiboDetailPageView view;

	public HtmlLoadRunnable(WeiboDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		if (!WeiboDetailPageView.isLoading(view)) {
			WeiboDetailPageView.setLoading(view, true);
			ApiClient.log("ZhuiDebug",
					"StartLoadingHtml");
			try {
				WeiboDetailPageView.setDetail(view,
						ApiClient.loadPage(WeiboDetailPageView.getActivity(view),
								WeiboDetailPageView.getActionItem(view).zid,
								WeiboDetailPageView.getActionItem(view).actionId, "",
								WeiboDetailPageView.getActionItem(view).actionParam, 1, 0,
								"", "", 200, WeiboDetailPageView.getActionItem(view), true));
				ApiClient.log("ZhuiDebug",
						"EndLoadingHtml");
				// A failed status posts the server's status to the error dialog.
				if (!WeiboDetailPageView.getDetail(view).status.success) {
					WeiboDetailPageView.getHandler(view).post(
							new HtmlResultRunnable(this, WeiboDetailPageView.getDetail(view).status));
				} else {
					// On success, the flag is cleared and progress dismissed after rendering, so a
					// later run can load again.
					WeiboDetailPageView.render(view, WeiboDetailPageView
							.getActivity(view),
							WeiboDetailPageView.getDetail(view).content.html);
					WeiboDetailPageView.setLoading(view, false);
					WeiboDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// An exception clears the flag, so a later run is not blocked, and then posts the
				// retry/close dialog.
				WeiboDetailPageView.setLoading(view, false);
				WeiboDetailPageView.getProgressDialog(view).dismiss();
				WeiboDetailPageView.getHandler(view).post(
						new ErrorDialogRunnable2(this, e));
			}
		}
	}
}
