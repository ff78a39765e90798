/*
 * Posted to the comment list's handler when the server refuses a comment, so the refusal message
 * is shown on the UI thread.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopCommentListView;

final class CommentSendRefusedTask implements Runnable {
	private CommentSendTask list;
	private CommentResult comment;

	CommentSendRefusedTask(CommentSendTask list, CommentResult comment) {
		this.list = list;
		this.comment = comment;
	}

	/**
	 * Shows the failure message carried by the comment's result.
	 */
	public final void run() {
		WeShopCommentListView.showError(this.list.view, WeShopCommentListView.getActivity(this.list.view),
				this.comment.status.message);
	}
}
