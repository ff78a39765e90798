/*
 * Dispatches the shop's basic actionItem on click, but only when DensityUtil reports the network
 * as available; otherwise nothing happens.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class ShopLinkClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public ShopLinkClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		if (DensityUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.view))) {
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getShopInfo(this.view).basic.actionItem, null);
		}
	}
}
