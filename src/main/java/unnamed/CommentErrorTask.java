/*
 * Shows an exception's message through the comment view's showError, using the view's activity;
 * CommentLoadTask posts it to the view's handler when loading throws.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopCommentListView;

final class CommentErrorTask implements Runnable {
	private CommentLoadTask task;
	private Exception error;

	CommentErrorTask(CommentLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		WeShopCommentListView.showError(this.task.view,
				WeShopCommentListView.getActivity(this.task.view),
				this.error.getMessage());
	}
}
