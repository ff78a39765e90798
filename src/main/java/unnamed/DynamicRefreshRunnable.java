/*
 * Refreshes the footer of the friend dynamic view when run, and touches nothing else.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopFriendDynamicView;

public final class DynamicRefreshRunnable implements Runnable {
	private WeShopFriendDynamicView view;
	
	public DynamicRefreshRunnable(WeShopFriendDynamicView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		WeShopFriendDynamicView.refreshFooter(this.view);
	}
}
