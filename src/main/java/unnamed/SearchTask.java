package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

/**
 * Sends the input text through ApiClient.postComment on a worker thread and posts the outcome to
 * the UI handler.
 */
final class SearchTask implements Runnable {
	final SearchClickListener2 owner;
	
	SearchTask(SearchClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		try {
			// reset paging when the input no longer contains the previous keyword
			if (WeShopDetailPageView.getReplyPrefix(this.owner.view) == null || WeShopDetailPageView.getReplyEditText(this.owner.view).getText().toString().indexOf(WeShopDetailPageView.getReplyPrefix(this.owner.view)) == -1) {
				// Keyword "shoe" with input "red shoes" keeps paging; input "bag" resets last id
				// and time to 0.
				WeShopDetailPageView.setLastId(this.owner.view, 0L);
				WeShopDetailPageView.setLastTime(this.owner.view, 0L);
			}
			
			CommentResult result = ApiClient.submitComment(WeShopDetailPageView.getActivity(this.owner.view), WeShopDetailPageView.getItemId(this.owner.view), WeShopDetailPageView.getReplyEditText(this.owner.view).getText().toString(), WeShopDetailPageView.getLastId(this.owner.view), WeShopDetailPageView.getLastTime(this.owner.view), WeShopDetailPageView.getShopInfo(this.owner.view).basic.userId, "", "");
			
			if (result.status.success) {
				WeShopDetailPageView.getUiHandler(this.owner.view).post(new SearchSuccessUpdater(this, result));
			} else {
				WeShopDetailPageView.getUiHandler(this.owner.view).post(new SearchFailUpdater(this, result));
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
