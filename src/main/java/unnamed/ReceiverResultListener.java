/*
 * Takes the address returned to request code 60234 and shows it in the cart view. For result codes
 * 10002 and 10003 it reads the ReceiverAddress extra, reveals the address and phone views, hides
 * the hint and stores the receiver on the cart. When the receiver id differs from the current one,
 * it starts a FreightCalculateTask on a new thread. Other codes, or a missing extra, change
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopOrderCartView;

/**
 * 返回用户选择结果的监听器
 */
public final class ReceiverResultListener implements ActivityResultListener {
	
	public ReceiverResultListener(WeShopOrderCartView cartView, BaseAdapter
			rowsAdapter) {
		this.cartView = cartView;
		this.rowsAdapter = rowsAdapter;
	}
	
	final WeShopOrderCartView cartView;
	final BaseAdapter rowsAdapter;
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		ReceiverAddress receiver;
		if (requestCode == 60234) {
			switch (resultCode) {
			case 10002:
			case 10003:
				receiver = (ReceiverAddress)
						data.getSerializableExtra("ReceiverInfo");
				if (receiver == null) {
					return;
				}
				WeShopOrderCartView.getAddressView(cartView).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getPhoneView(cartView).setVisibility(View.VISIBLE);
				WeShopOrderCartView.getAddressHintView(cartView).setVisibility(View.GONE);
				String prefix = WeShopOrderCartView.getActivity(cartView).getResources()
						.getString(R.string.address_prefix);
				// fullAddress wins over address, and if both are empty the address text keeps its
				// previous value. For example, prefix "P", name "N" and address "X" give "P N  X",
				// with two spaces before the address.
				if (!receiver.fullAddress.equals("")) {
					WeShopOrderCartView.getAddressView(cartView).setText(prefix + " "
							+ receiver.receiverName + "  " + receiver.fullAddress);
				} else if (!receiver.address.equals("")) {
					WeShopOrderCartView.getAddressView(cartView).setText(prefix + " "
							+ receiver.receiverName + "  " + receiver.address);
				}
				WeShopOrderCartView.getPhoneView(cartView).setText(receiver.mobileNumber);
				WeShopOrderCartView.getCart(cartView).receiver = receiver;
				WeShopOrderCartView.setReceiverId(cartView, (long) receiver.id);
				if (WeShopOrderCartView.getCurrentReceiverId(cartView) != receiver.id) {
					WeShopOrderCartView.setCurrentReceiverId(cartView, receiver.id);
					new Thread(new FreightCalculateTask(this, receiver)).start();
				}
				break;
			default:
				return;
			}
		}
	}
}
