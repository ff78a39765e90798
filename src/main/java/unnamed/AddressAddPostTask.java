/*
 * Posts an AddressSaveFailedTask to the address-add view's handler; the outer field lets that task
 * reach the view's activity.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

final class AddressAddPostTask implements Runnable {

	final ProvinceLoadTask outer;

	AddressAddPostTask(ProvinceLoadTask holder) {
		outer = holder;
	}

	@Override
	public final void run() {
		WeShopReceiverAddressAddView.getHandler(outer.view.activity).post(new AddressSaveFailedTask(this));
	}
}
