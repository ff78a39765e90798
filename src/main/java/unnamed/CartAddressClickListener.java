/*
 * Handles a tap on the cart's address area by dispatching the cart's address action against the
 * cart view's activity, with null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopOrderCartView;

/**
 * 收货地址点击监听
 */
public final class CartAddressClickListener implements View.OnClickListener {
	
	public CartAddressClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}
	
	/** 订单购物车视图 */
	private WeShopOrderCartView cartView;
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(
				WeShopOrderCartView.getActivity(cartView),
				WeShopOrderCartView.getCart(cartView).addressAction,
				null);
	}
}
