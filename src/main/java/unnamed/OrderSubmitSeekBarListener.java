/*
 * Records the quantity picked in the quantity dialog and marks the price dirty when it differs
 * from the current quantity, which OrderSubmitConfirmClickListener checks before re-pricing.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopOrderSubmitView;

final class OrderSubmitSeekBarListener implements SeekBarListener2 {

	private QuantityDialogListener	outer;

	OrderSubmitSeekBarListener(QuantityDialogListener holder) {
		this.outer = holder;
	}

	@Override
	public final void onQuantityChanged(int progress) {
		// mark price dirty
		if (progress != WeShopOrderSubmitView.getQuantity(outer.view)) {
			WeShopOrderSubmitView.setPriceDirty(outer.view, true);
		}
		WeShopOrderSubmitView.setQuantity(outer.view, progress);
		// 显示超出购买数目toast提示
		if (progress > WeShopOrderSubmitView.getOrderData(outer.view).maxQuantity) {
			Toast.makeText(WeShopOrderSubmitView.getActivity(outer.view),
					WeShopOrderSubmitView.getActivity(outer.view).getString(R.string.over_quantity_warn), Toast.LENGTH_SHORT).show();
		}
	}
}
