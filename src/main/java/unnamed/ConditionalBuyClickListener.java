/*
 * Dispatches the shop item's buy action through ActionDispatcher on click, but only if DensityUtil
 * reports the network as available; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class ConditionalBuyClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public ConditionalBuyClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		if (DensityUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.view))) {
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getShopInfo(this.view).item.buyAction, null);
		}
	}
}
