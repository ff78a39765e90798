package unnamed;

import cn.zhui.client2718895.view.WeShopCommentListView;

public final class CommentReloadTask implements Runnable {
	private WeShopCommentListView view;

	public CommentReloadTask(WeShopCommentListView view) {
		this.view = view;
	}

	/**
	 * Refetches the first review page of 20; comments are cleared only when the new response
	 * reports success, and errors are only logged.
	 */
	public final void run() {
		try {
			CommentListResponse response = ApiClient.fetchReviewList(
					WeShopCommentListView.getActivity(this.view),
					WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
			if (response.status.success) {
				WeShopCommentListView.getComments(this.view)
						.clear();
				WeShopCommentListView.setResponse(this.view, response);
				WeShopCommentListView.postUpdate(this.view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
