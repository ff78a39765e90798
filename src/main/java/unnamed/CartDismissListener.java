/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopOrderCartView;

/**
 * 关闭提示框
 */
public final class CartDismissListener implements DialogInterface.OnClickListener {
	
	public CartDismissListener(WeShopOrderCartView cartView) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
