/*
 * Appends a loaded page of dynamics to the view's item list, points the adapter at that list,
 * notifies it and refreshes the footer. An empty page adds no items but still refreshes the
 * adapter and footer.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopFriendDynamicView;

final class DynamicLoadMoreUpdater implements Runnable {
	private DynamicLoadMoreTask owner;
	private DynamicListResponse result;
	
	DynamicLoadMoreUpdater(DynamicLoadMoreTask owner, DynamicListResponse result) {
		this.owner = owner;
		this.result = result;
	}
	
	@Override
	public final void run() {
		if (this.result.items.size() > 0) {
			WeShopFriendDynamicView.getItems(this.owner.view).addAll(this.result.items);
		}
		
		WeShopFriendDynamicView.getAdapter(this.owner.view).items = WeShopFriendDynamicView.getItems(this.owner.view);
		WeShopFriendDynamicView.getAdapter(this.owner.view).notifyDataSetChanged();
		WeShopFriendDynamicView.refreshFooter(this.owner.view);
	}
}
