/*
 * Shows the address_save_fail string in the address-add view's message dialog, reaching the
 * activity through AddressAddPostTask, which posts it, and that task's ProvinceLoadTask.
 */
package unnamed;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

final class AddressSaveFailedTask implements Runnable {

	private AddressAddPostTask	outer;

	AddressSaveFailedTask(AddressAddPostTask task) {
		this.outer = task;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.showMessage(outer.outer.view.activity, WeShopReceiverAddressAddView.getMessageDialog(outer.outer.view.activity),
				outer.outer.view.activity.getResources().getString(R.string.address_save_fail));
	}
}
