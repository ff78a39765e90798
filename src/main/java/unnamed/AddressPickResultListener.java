/*
 * Copies a picked region chain back into the address-add form when the pick screen returns request
 * 60234 with result 10000. The "preCity" list is stored on the view, then its entries fill
 * province, city and district in that order, each writing both the label text and the matching id
 * on the view's address.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

public final class AddressPickResultListener implements ActivityResultListener {

	private WeShopReceiverAddressAddView	addView;

	public AddressPickResultListener(WeShopReceiverAddressAddView view) {
		this.addView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result code leaves the form untouched.
		if (requestCode == 60234 && resultCode == 10000) {
			// 刷新provinceView, cityView, districtView
			WeShopReceiverAddressAddView.setCityList(addView, data.<CityEntry> getParcelableArrayListExtra("preCity"));
			if (WeShopReceiverAddressAddView
					.getCityList(addView) != null && WeShopReceiverAddressAddView.getCityList(addView).size() > 0) {
				WeShopReceiverAddressAddView.getProvinceView(addView).setText(WeShopReceiverAddressAddView.getCityList(addView).get(0).name);
				WeShopReceiverAddressAddView.getAddress(addView).provinceId = WeShopReceiverAddressAddView.getCityList(addView).get(0).code;
				// Deeper levels are filled only when the list reaches them: with two entries,
				// province and city are set and the district keeps its old text and id.
				if (WeShopReceiverAddressAddView.getCityList(addView).size() > 1) {
					WeShopReceiverAddressAddView.getCityView(addView).setText(WeShopReceiverAddressAddView.getCityList(addView).get(1).name);
					WeShopReceiverAddressAddView.getAddress(addView).cityId = WeShopReceiverAddressAddView.getCityList(addView).get(1).code;
					if (WeShopReceiverAddressAddView.getCityList(addView).size() > 2) {
						WeShopReceiverAddressAddView.getDistrictView(addView)
								.setText(WeShopReceiverAddressAddView.getCityList(addView).get(2).name);
						WeShopReceiverAddressAddView.getAddress(addView).districtId = WeShopReceiverAddressAddView.getCityList(addView).get(2).code;
					}
				}
			}
		}
	}
}
