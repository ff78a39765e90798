/*
 * Shows the status message carried by an AddressEntry in the address-add view's message dialog,
 * reaching the activity and dialog through ProvinceLoadTask's view.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

final class AddressAddMessageTask implements Runnable {

	private ProvinceLoadTask		outer;
	private AddressEntry	info;

	AddressAddMessageTask(ProvinceLoadTask holder, AddressEntry entry) {
		this.outer = holder;
		this.info = entry;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showMessage(outer.view.activity, WeShopReceiverAddressAddView.getMessageDialog(outer.view.activity),
				info.status.message);
	}
}
