/*
 * Asks the server to delete the listener's comment and posts the outcome to the page's UI handler.
 * A refusal shows the server's message, success fades and removes the row, and an exception shows
 * its message as a toast.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class DeleteCommentTask implements Runnable {
	final DeleteClickListener parent;

	DeleteCommentTask(DeleteClickListener listener) {
		parent = listener;
	}

	public final void run() {
		try {
			ResponseResult response = ApiClient.deleteComment(WeShopDetailPageView.getActivity(parent.adapter.shopView), parent.item.commentId);

			if (!response.success) {
				WeShopDetailPageView.getUiHandler(parent.adapter.shopView).post(new CommentDeleteRefusedRunnable(this, response));
			} else {
				WeShopDetailPageView.getUiHandler(parent.adapter.shopView).post(new DeleteAnimationRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getUiHandler(parent.adapter.shopView).post(new ToastRunnable(WeShopDetailPageView.getActivity(parent.adapter.shopView), String.valueOf(e.getMessage())));
		}
	}
}
