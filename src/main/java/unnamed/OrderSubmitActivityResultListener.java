/*
 * Applies the receiver address chosen on the screen started with request 60234 to the order-submit
 * view, for result 10002 or 10003. It shows the receiver name, phone and address, hides the
 * no-address view and stores the receiver id; a change of address type then starts
 * OrderSubmitRefreshTask on a new thread to re-price the order.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.view.WeShopOrderSubmitView;

public final class OrderSubmitActivityResultListener implements ActivityResultListener {

	final WeShopOrderSubmitView	view;

	public OrderSubmitActivityResultListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234
				&& (resultCode == 10002 || resultCode == 10003)) {
			ReceiverAddress addrData = (ReceiverAddress) data.getSerializableExtra("ReceiverInfo");
			if (addrData != null) {
				WeShopOrderSubmitView.getReceiverInfoLayout(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverNameView(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverPhoneView(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getReceiverAddressView(view).setVisibility(View.VISIBLE);
				WeShopOrderSubmitView.getNoAddressView(view).setVisibility(View.GONE);
				WeShopOrderSubmitView.getReceiverNameView(view).setText(addrData.receiverName);
				WeShopOrderSubmitView.getReceiverPhoneView(view).setText(addrData.mobileNumber);
				WeShopOrderSubmitView.getReceiverAddressView(view).setText(addrData.address);
				// The id is stored before the refresh starts, since OrderSubmitRefreshTask reads
				// it for the price request.
				WeShopOrderSubmitView.setReceiverId(view, addrData.id);

				// 如果类型变更了就更新价格
				if (WeShopOrderSubmitView.getAddressType(view) != addrData.type) {
					WeShopOrderSubmitView.setAddressType(view, addrData.type);
					new Thread(new OrderSubmitRefreshTask(this)).start();
				}
			}
		}
	}
}
