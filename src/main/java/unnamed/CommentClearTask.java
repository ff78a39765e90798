package unnamed;

import cn.zhui.client2718895.view.WeShopCommentListView;

/**
 * After a comment is posted, hides the soft keyboard for the input field, empties and resets the
 * input, then shows the returned comment at the top of the list.
 */
final class CommentClearTask implements Runnable {
	private CommentSendTask list;
	private CommentResult comment;

	CommentClearTask(CommentSendTask list, CommentResult comment) {
		this.list = list;
		this.comment = comment;
	}

	public final void run() {
		WeShopCommentListView
				.getInputMethodManager(this.list.view)
				.hideSoftInputFromWindow(
						WeShopCommentListView.getCommentInput(this.list.view)
								.getWindowToken(), 0);
		WeShopCommentListView.getCommentInput(this.list.view).setText("");
		WeShopCommentListView.getCommentInput(this.list.view).setBackgroundResource(
				R.drawable.comment_input);
		WeShopCommentListView.getCommentInput(this.list.view).clearFocus();
		// Index 0 puts the new comment first; the adapter holds the same list, so the notify below
		// redraws it.
		WeShopCommentListView.getComments(this.list.view).add(0, this.comment.comment);
		WeShopCommentListView.getAdapter(this.list.view).notifyDataSetChanged();
	}
}
