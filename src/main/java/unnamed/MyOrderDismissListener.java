/*
 * Dialog button handler for the order view that closes its dialog whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopMyOrderView;

/**
 * 取消提示框
 */
public final class MyOrderDismissListener implements DialogInterface.OnClickListener {
	
	public MyOrderDismissListener (WeShopMyOrderView orderView) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
