/*
 * Returns from the order view to the main activity. CLEAR_TOP removes the activities above an
 * existing main instance, and SINGLE_TOP makes that instance receive the intent instead of a new
 * one being created.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.main;
import cn.zhui.client2718895.view.WeShopMyOrderView;

/**
 * 点击返回首页
 */
public final class MainActivityClickListener implements View.OnClickListener {
	
	public MainActivityClickListener (WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}
	
	private WeShopMyOrderView orderView;
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(
				WeShopMyOrderView.getActivity(orderView),
				main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(orderView)
				.startActivity(intent);
	}
}
