/*
 * Starts order submission only when the cart has a receiver. In that case it shows the loading
 * dialog and posts a CartSubmitRunnable to the cart view's handler; otherwise it shows an address
 * prompt.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopOrderCartView;

public final class CartCheckoutClickListener implements View.OnClickListener {
	
	public CartCheckoutClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}
	
	final WeShopOrderCartView cartView;
	
	@Override
	public final void onClick(View v) {
		if (WeShopOrderCartView.getCart(cartView).receiver != null) {
			WeShopOrderCartView.getLoadingDialog(cartView)
					.show();
			WeShopOrderCartView.getHandler(
					cartView).post(
					new CartSubmitRunnable (
							this));
		} else {
			WeShopOrderCartView.showMessage(cartView,
					WeShopOrderCartView.getActivity(cartView), "请填写收货地址！");
		}
	}
}
