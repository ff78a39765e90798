/*
 * Closes the quantity confirm dialog and, if the quantity changed, re-prices the order on a new
 * thread through OrderSubmitRequestTask.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopOrderSubmitView;

final class OrderSubmitConfirmClickListener implements View.OnClickListener {

	final QuantityDialogListener	outer;

	OrderSubmitConfirmClickListener(QuantityDialogListener holder) {
		this.outer = holder;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getConfirmDialog(outer.view).dismiss();

		// 数目改变且收货地址有效时重新请求价格
		if (WeShopOrderSubmitView.isPriceDirty(outer.view)) {
			// Both tests together pass only for a positive receiver id; 0 or a negative id sends
			// no request.
			if (WeShopOrderSubmitView.getReceiverId(outer.view) != 0 && WeShopOrderSubmitView.getReceiverId(outer.view) > 0) {
				new Thread(new OrderSubmitRequestTask(this)).start();
			}
		}
	}
}
