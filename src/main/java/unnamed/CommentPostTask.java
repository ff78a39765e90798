package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

/**
 * Sends the input text through ApiClient.submitComment on a worker thread and posts the outcome to
 * the UI handler.
 */
final class CommentPostTask implements Runnable {
	final CommentPostClickListener owner;
	
	CommentPostTask(CommentPostClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		try {
			// the answered comment's ids are dropped when the input no longer holds its "@name:" prefix
			if (WeShopDetailPageView.getReplyPrefix(this.owner.view) == null || WeShopDetailPageView.getReplyEditText(this.owner.view).getText().toString().indexOf(WeShopDetailPageView.getReplyPrefix(this.owner.view)) == -1) {
				WeShopDetailPageView.setReplyToId(this.owner.view, 0L);
				WeShopDetailPageView.setReplyCommentId(this.owner.view, 0L);
			}
			
			CommentResult result = ApiClient.submitComment(WeShopDetailPageView.getActivity(this.owner.view), WeShopDetailPageView.getItemId(this.owner.view), WeShopDetailPageView.getReplyEditText(this.owner.view).getText().toString(), WeShopDetailPageView.getReplyToId(this.owner.view), WeShopDetailPageView.getReplyCommentId(this.owner.view), WeShopDetailPageView.getShopInfo(this.owner.view).basic.userId, "", "");
			
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(this.owner.view).post(new CommentPostedUpdater(this, result));
			} else {
				WeShopDetailPageView.getUiHandler(this.owner.view).post(new CommentRefusedUpdater(this, result));
			}
			
			// Dismissed right after posting, so the dialog can close before the updater runs.
			WeShopDetailPageView.getProgressDialog(this.owner.view).dismiss();
		} catch (Exception ex) {
			// On any exception, including a null result, nothing is posted and only the dialog is
			// dismissed.
			ex.printStackTrace();
			WeShopDetailPageView.getProgressDialog(this.owner.view).dismiss();
		}
	}
}
