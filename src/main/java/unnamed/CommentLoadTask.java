/*
 * Fetches one page of comments, or of reviews when the action is a review list, for the view's
 * current page at 20 per page. On success it copies the page and page count from the response,
 * sets the list view's last-page flag and calls the view's postUpdate. On a failed status or an
 * exception it clears the loading flag and posts CommentFailureTask or CommentErrorTask to the
 * view's handler.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopCommentListView;

public final class CommentLoadTask implements Runnable {
	final WeShopCommentListView view;

	public CommentLoadTask(WeShopCommentListView view) {
		this.view = view;
	}

	public final void run() {
		// Set before the fetch; the success path leaves it set, while both failure paths clear it.
		WeShopCommentListView.setLoading(this.view, true);
		try {
			if (WeShopCommentListView.getActionItem(this.view).actionType == ActionDispatcher.REVIEW_LIST) {
				WeShopCommentListView.setResponse(
						this.view,
						ApiClient.fetchReviewList(WeShopCommentListView.getActivity(this.view),
								WeShopCommentListView.getActionItem(this.view).actionParam,
								WeShopCommentListView.getPage(this.view), 20));
			} else {
				WeShopCommentListView.setResponse(
						this.view,
						ApiClient.fetchCommentList(WeShopCommentListView.getActivity(this.view),
								WeShopCommentListView.getActionItem(this.view).actionParam,
								WeShopCommentListView.getPage(this.view), 20));
			}
			if (!WeShopCommentListView.getResponse(this.view).status.success) {
				WeShopCommentListView.setLoading(this.view, false);
				WeShopCommentListView.getHandler(this.view).post(
						new CommentFailureTask(this));
			} else {
				WeShopCommentListView.setPage(this.view,
						WeShopCommentListView.getResponse(this.view).paging.page);
				WeShopCommentListView.setPageCount(this.view,
						WeShopCommentListView.getResponse(this.view).paging.pageCount);
				// Only exact equality marks the last page: page 3 of 3 sets it, page 2 of 3 clears
				// it.
				if (WeShopCommentListView.getPage(this.view) == WeShopCommentListView
						.getPageCount(this.view)) {
					WeShopCommentListView.getListView(this.view).isLastPage = true;
				} else {
					WeShopCommentListView.getListView(this.view).isLastPage = false;
				}
				WeShopCommentListView.postUpdate(this.view);
			}
		} catch (Exception e) {
			WeShopCommentListView.setLoading(this.view, false);
			WeShopCommentListView.getHandler(this.view).post(
					new CommentErrorTask(this, e));
		}
	}
}
