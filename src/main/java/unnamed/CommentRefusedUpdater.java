/*
 * Shows the server's status message through the shop detail view when a comment post is refused,
 * reaching the view through the posting task's listener.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class CommentRefusedUpdater implements Runnable {
	private CommentPostTask owner;
	private CommentResult result;
	
	CommentRefusedUpdater(CommentPostTask owner, CommentResult result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(this.owner.owner.view, WeShopDetailPageView.getActivity(this.owner.owner.view), this.result.status.message);
	}
}
