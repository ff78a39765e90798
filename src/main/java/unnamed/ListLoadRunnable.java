package unnamed;

import cn.zhui.client2718895.view.WeiboDetailPageView;

public final class ListLoadRunnable implements Runnable {
	final WeiboDetailPageView view;

	public ListLoadRunnable(WeiboDetailPageView weiboDetailPageView) {
		this.view = weiboDetailPageView;
	}

	public final void run() {
		try {
			// Mode 1 loads the follower page and mode 2 the comment page, each with its own page
			// counter. Any other mode keeps the previous list result, which is still checked
			// below.
			switch (WeiboDetailPageView.getViewMode(view)) {
			case 1:
				WeiboDetailPageView
						.setListResult(
								view,
								ApiClient.loadListPage(WeiboDetailPageView
										.getActivity(view), WeiboDetailPageView
										.getSourceId(view),
										WeiboDetailPageView
												.getFollowerPage(view),
										false));
				break;
			case 2:
				WeiboDetailPageView
						.setListResult(
								view,
								ApiClient.loadListPage(WeiboDetailPageView
										.getActivity(view), WeiboDetailPageView
										.getSourceId(view),
										WeiboDetailPageView
												.getCommentPage(view),
										false));
				break;
			default:
				break;
			}
			if (!WeiboDetailPageView.getListResult(view).status.success) {
				final ResponseResult con = WeiboDetailPageView.getListResult(
						view).status;
				WeiboDetailPageView.getHandler(view).post(
						new ListResultRunnable(this, con));
				// On failure the progress dialog is dismissed here. On success, ListUpdateRunnable
				// dismisses it after updating the list.
				WeiboDetailPageView.getProgressDialog(view).dismiss();
			} else {
				WeiboDetailPageView.getHandler(view).post(
						new ListUpdateRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeiboDetailPageView.getProgressDialog(view).dismiss();
		}
	}
}
