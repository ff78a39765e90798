/*
 * Opens the shopping cart by running ShopCartTask with a CART action. An exception thrown while
 * building or starting the task is only printed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class CartClickListener implements View.OnClickListener {
	private WeShopDetailPageView shopView;

	public CartClickListener(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	public final void onClick(View view) {
		try {
			ActionItem act = new ActionItem();
			act.actionType = ActionDispatcher.CART;
			// the cart waits for its checkout's answer: it stays in the history
			act.keepHistory = true;

			new ShopCartTask(WeShopDetailPageView.getActivity(shopView), act, 0, null, null, null).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
