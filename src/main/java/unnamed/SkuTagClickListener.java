/*
 * Handles taps on first-spec tags. Tapping a checked tag clears the choice; tapping another tag
 * checks it and unchecks the rest. The page's selection then decides which second-spec tags stay
 * enabled. Once both specs are chosen, it also sets the stock text, picker maximum, unit price,
 * total and SKU id. With no first spec chosen, the item's base price is used and the SKU id
 * becomes -1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.MyBorderTextView;
import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class SkuTagClickListener implements View.OnClickListener {
	private WeShopDetailPageView shopView;

	public SkuTagClickListener(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	@Override
	public final void onClick(View v) {
		MyBorderTextView tagView = (MyBorderTextView)v;
		
		if (tagView.isChecked()) {
			tagView.setChecked(false);
			// -1 marks that no first spec is chosen, and the else branch further down relies on
			// it.
			WeShopDetailPageView.setSelectedFirstSpec(shopView, -1);
			WeShopDetailPageView.getStockTextView(shopView).setText("");
			tagView.invalidate();
			
			// With no first spec chosen, every second spec becomes selectable again.
			for (MyBorderTextView specView : WeShopDetailPageView.getSecondSpecViews(shopView))	specView.setEnabled(true);
		} else {
			// Views are compared by identity, so exactly the tapped tag is checked and its index
			// stored. A view not in the array leaves every tag unchecked and the stored index
			// unchanged.
			for (int i = 0; i < WeShopDetailPageView.getFirstSpecViews(shopView).length; i++) {
				if (v != WeShopDetailPageView.getFirstSpecViews(shopView)[i]) {
					WeShopDetailPageView.getFirstSpecViews(shopView)[i].setChecked(false);
					WeShopDetailPageView.getFirstSpecViews(shopView)[i].invalidate();
				} else {
					WeShopDetailPageView.getFirstSpecViews(shopView)[i].setChecked(true);
					WeShopDetailPageView.setSelectedFirstSpec(shopView, i);
					WeShopDetailPageView.getFirstSpecViews(shopView)[i].invalidate();
				}
			}
		}

		if (WeShopDetailPageView.getSelectedFirstSpec(shopView) != -1) {
			// A second spec that has no SKU for the chosen first spec is disabled. With 3 first
			// specs and first spec 1 chosen, second spec 2 reads skus[2 * 3 + 1], which is entry
			// 7.
			for (int i = 0; i < WeShopDetailPageView.getShopInfo(shopView).item.secondSpecs.size(); i++) {
				// skus is a flat table: one row per second spec, one column per first spec
				if (WeShopDetailPageView.getShopInfo(shopView).item.skus[i * WeShopDetailPageView.getShopInfo(shopView).item.firstSpecs.size() + WeShopDetailPageView.getSelectedFirstSpec(shopView)] == null) 	WeShopDetailPageView.getSecondSpecViews(shopView)[i].setEnabled(false);
				else WeShopDetailPageView.getSecondSpecViews(shopView)[i].setEnabled(true);
			}
			
			// Without a chosen second spec, the stock, price and SKU id keep their previous
			// values.
			if (WeShopDetailPageView.getSelectedSecondSpec(shopView) != -1) {
				// The stock replaces "#" in the slot_quantity string and becomes the count
				// picker's maximum.
				int stock = WeShopDetailPageView.getShopInfo(shopView).item.skus[WeShopDetailPageView.getSelectedSecondSpec(shopView) * WeShopDetailPageView.getShopInfo(shopView).item.firstSpecs.size() + WeShopDetailPageView.getSelectedFirstSpec(shopView)].stock;
				WeShopDetailPageView.getStockTextView(shopView).setText(WeShopDetailPageView.getActivity(shopView).getString(R.string.slot_quantity).replace("#", String.valueOf(stock)));
				WeShopDetailPageView.getCountPicker(shopView).setMax(stock);

				WeShopDetailPageView.setUnitPrice(shopView, Double.parseDouble(WeShopDetailPageView.getShopInfo(shopView).item.skus[WeShopDetailPageView.getSelectedSecondSpec(shopView) * WeShopDetailPageView.getShopInfo(shopView).item.firstSpecs.size() + WeShopDetailPageView.getSelectedFirstSpec(shopView)].price));
				// The total is the unit price times the picker's current value, shown to two
				// decimals. A price of "12.5" with quantity 3 shows the symbol followed by 37.50.
				WeShopDetailPageView.getTotalPriceView(shopView).setText(WeShopDetailPageView.getShopInfo(shopView).item.price.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(shopView) * WeShopDetailPageView.getCountPicker(shopView).getValue()));
				WeShopDetailPageView.setSkuId(shopView, WeShopDetailPageView.getShopInfo(shopView).item.skus[WeShopDetailPageView.getSelectedSecondSpec(shopView) * WeShopDetailPageView.getShopInfo(shopView).item.firstSpecs.size() + WeShopDetailPageView.getSelectedFirstSpec(shopView)].id);
			}
		} else {
			// With no first spec chosen, the picker allows up to 99999 and the price falls back to
			// the item's own price.
			WeShopDetailPageView.getCountPicker(shopView).setMax(99999);

			WeShopDetailPageView.setUnitPrice(shopView, Double.parseDouble(WeShopDetailPageView.getShopInfo(shopView).item.price.value));
			WeShopDetailPageView.getTotalPriceView(shopView).setText(WeShopDetailPageView.getShopInfo(shopView).item.price.symbol + String.format("%.2f", WeShopDetailPageView.getUnitPrice(shopView) * WeShopDetailPageView.getCountPicker(shopView).getValue()));
			WeShopDetailPageView.setSkuId(shopView, -1L);
		}
	}
}
