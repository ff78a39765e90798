/*
 * Closes the quantity confirm dialog without touching the quantity or the price-dirty flag, so no
 * re-pricing follows.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopOrderSubmitView;

final class OrderSubmitDismissClickListener implements View.OnClickListener {

	private QuantityDialogListener outer;

	OrderSubmitDismissClickListener(QuantityDialogListener holder) {
		this.outer = holder;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderSubmitView.getConfirmDialog(outer.view).dismiss();
	}
}
