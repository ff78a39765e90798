package unnamed;

import cn.zhui.client2718895.view.WeiboDetailPageView;

public final class ListLoadRunnable implements Runnable {
	final WeiboDetailPageView view;

	public ListLoadRunnable(WeiboDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		try {
			// Tab 1 loads the next repost page and tab 2 the next comment page, each with its own
			// page counter. Any other tab keeps the previous list result, which is still checked
			// below.
			switch (WeiboDetailPageView.getCurrentTab(view)) {
			case 1:
				WeiboDetailPageView
						.setListResult(
								view,
								ApiClient.loadListPage(WeiboDetailPageView
										.getActivity(view), WeiboDetailPageView
										.getSourceId(view),
										WeiboDetailPageView
												.getRepostPage(view),
										true));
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
				WeiboDetailPageView.getHandler(view).post(
						new ListResultRunnable(this, WeiboDetailPageView.getListResult(view).status));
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
