/*
 * Shows the status message of the response stored on the comment view; CommentLoadTask posts it
 * when a fetched response reports no success.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopCommentListView;

final class CommentFailureTask implements Runnable {
	private CommentLoadTask task;

	CommentFailureTask(CommentLoadTask task) {
		this.task = task;
	}

	public final void run() {
		WeShopCommentListView.showError(this.task.view,
				WeShopCommentListView.getActivity(this.task.view),
				WeShopCommentListView.getResponse(this.task.view).status.message);
	}
}
