/*
 * Recomputes the shown total price when the quantity changes, from the count picker's value times
 * the unit price rather than from the quantity argument.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class PriceWatcher implements SeekBarListener2 {
	private WeShopDetailPageView view;
	
	public PriceWatcher(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onQuantityChanged(int quantity) {
		// A value of 3 at unit price 12.5 shows the currency symbol followed by 37.50.
		WeShopDetailPageView.getTotalPriceView(this.view).setText(WeShopDetailPageView.getShopInfo(this.view).item.price.symbol + String.format("%.2f", Double.valueOf(WeShopDetailPageView.getCountPicker(this.view).getValue() * WeShopDetailPageView.getUnitPrice(this.view))));
	}
}
