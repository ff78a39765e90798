/*
 * Loads the person detail page and binds its body to the view. The view's loading flag makes an
 * overlapping run return at once. On success the body goes to bindDetail and the progress dialog
 * is closed. An unsuccessful status is posted to PersonDetailApplyTask. An exception clears the
 * flag, closes the dialog and posts PersonDetailErrorTask.
 */
package unnamed;

import cn.zhui.client2718895.view.PersonDetailPageView;

public final class PersonDetailLoadTask implements Runnable {
	final PersonDetailPageView view;

	public PersonDetailLoadTask(PersonDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		if (!PersonDetailPageView.isLoading(this.view)) {
			PersonDetailPageView.setLoading(this.view, true);
			ApiClient.log("AppDebug", "StartLoadingHtml");
			try {
				// The numeric and empty-string arguments are fixed here; only the zid, action id,
				// param and action item come from the view.
				PersonDetailPageView.setResponse(this.view, ApiClient.loadPage(
						PersonDetailPageView.getActivity(this.view),
						PersonDetailPageView.getActionItem(this.view).zid,
						PersonDetailPageView.getActionItem(this.view).actionId, "",
						PersonDetailPageView.getActionItem(this.view).actionParam, 1, 0, "", "", 200,
						PersonDetailPageView.getActionItem(this.view), true));
				ApiClient.log("AppDebug", "EndLoadingHtml");
				// This path does not clear the loading flag or dismiss the progress dialog.
				if (!PersonDetailPageView.getResponse(this.view).status.success) {
					ResponseResult result = PersonDetailPageView.getResponse(this.view).status;

					PersonDetailPageView.getHandler(this.view).post(
							new PersonDetailApplyTask(this, result));
				} else {
					PersonDetailPageView.bindDetail(this.view,
							PersonDetailPageView.getActivity(this.view),
							PersonDetailPageView.getResponse(this.view).page.body);
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(this.view).dismiss();
				PersonDetailPageView.getHandler(this.view).post(
						new PersonDetailErrorTask(this, e));
			}
		}
	}
}
