/*
 * Shows the status message of a refused favorite request through the shop detail view, reached
 * through the favorite task's parent.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class FavoriteRefusedRunnable implements Runnable {
	private FavoriteTask owner;
	private FavoriteResult item;
	
	FavoriteRefusedRunnable(FavoriteTask owner, FavoriteResult item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(this.owner.parent.shopView, WeShopDetailPageView.getActivity(this.owner.parent.shopView), this.item.status.message);
	}
}
