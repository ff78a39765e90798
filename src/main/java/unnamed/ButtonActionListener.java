/*
 * Forwards a button tap to ActionDispatcher with the action stored on the page's shop info,
 * passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class ButtonActionListener implements View.OnClickListener {
	private WeShopDetailPageView shopView;

	public ButtonActionListener(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(shopView), WeShopDetailPageView.getShopInfo(shopView).action, null);
	}
}
