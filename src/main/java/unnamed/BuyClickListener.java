/*
 * Handles taps on the buy button. A collapsed spec panel is opened and animated. Otherwise a
 * logged-in user is sent on through ActionDispatcher with a BUY action built from the page's
 * current choice.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class BuyClickListener implements View.OnClickListener {
	private WeShopDetailPageView shopView;

	public BuyClickListener(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	/**
	 * Same first-tap behaviour as AddToCartClickListener: the first tap only opens the spec panel.
	 */
	public final void onClick(View view) {
		if (WeShopDetailPageView.isCollapsed(shopView)) {
			WeShopDetailPageView.getSpecPanel(shopView).setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) WeShopDetailPageView.getSpecArrow(shopView).setRotation(180.0F);

			(new HeightAnimTask(shopView)).execute(new Integer[] { Integer.valueOf(Math.abs(WeShopDetailPageView.getSpecPanel(shopView).getHeight())), Integer.valueOf(15) });
		} else {
			// When checkLogin returns false, the tap ends with nothing dispatched.
			if (!DensityUtil.checkLogin(WeShopDetailPageView.getActivity(shopView))) return;

			// The query carries the page's item id, SKU id and picker value, for example
			// ?ItemID=10&SkuID=20&BuyCount=3. A SKU id of -1, set when no first spec is chosen, is
			// sent as it stands.
			String param = "?ItemID=" + WeShopDetailPageView.getItemId(shopView) + "&SkuID=" + WeShopDetailPageView.getSkuId(shopView) + "&BuyCount=" + WeShopDetailPageView.getCountPicker(shopView).getValue();
			ActionItem act = new ActionItem();
			act.actionType = ActionDispatcher.BUY;
			// the order confirmation waits for the address screens' answers: it stays in the history
			act.keepHistory = true;
			act.actionParam = param;

			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(shopView), act, null);
		}
	}
}
