/*
 * Replaces the friend dynamic list with a freshly loaded first page: it clears the view's items,
 * adds the new ones, rebinds and notifies the adapter, and refreshes the footer.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopFriendDynamicView;

final class DynamicRefreshUpdater implements Runnable {
	private DynamicRefreshTask owner;
	private DynamicListResponse result;
	
	DynamicRefreshUpdater(DynamicRefreshTask owner, DynamicListResponse result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public final void run() {
		// Sets the page count to 1, replacing the cursor value the refresh task stored; the
		// isLastPage flag that task set is left as it was.
		WeShopFriendDynamicView.setPageCount(this.owner.view, 1);
		WeShopFriendDynamicView.getItems(this.owner.view).clear();
		WeShopFriendDynamicView.addItems(this.owner.view, this.result.items);
		// Read again after addItems so the adapter holds whatever list the view now keeps.
		WeShopFriendDynamicView.getAdapter(this.owner.view).items = WeShopFriendDynamicView.getItems(this.owner.view);
		WeShopFriendDynamicView.getAdapter(this.owner.view).notifyDataSetChanged();
		WeShopFriendDynamicView.refreshFooter(this.owner.view);
	}
}
