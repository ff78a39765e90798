/*
 * Opens the shop home on click by dispatching a SHOP_HOME action whose shopId parameter comes from
 * the shop's basic info. The ActionItem is built fresh on each click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public ShopIdClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		
		item.actionType = ActionDispatcher.SHOP_HOME;
		item.actionParam = "&shopId=" + WeShopDetailPageView.getShopInfo(this.view).basic.shopId;
		
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), item, null);
	}
}
