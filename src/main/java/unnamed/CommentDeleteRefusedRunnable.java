/*
 * When the server refuses to delete a comment, shows its message through the page's showMessage,
 * reaching the page through the task, listener and adapter.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class CommentDeleteRefusedRunnable implements Runnable {
	private DeleteCommentTask task;
	private ResponseResult result;

	CommentDeleteRefusedRunnable(DeleteCommentTask task, ResponseResult response) {
		this.task = task;
		result = response;
	}

	public final void run() {
		WeShopDetailPageView.showMessage(task.parent.adapter.shopView, WeShopDetailPageView.getActivity(task.parent.adapter.shopView), result.message);
	}
}
