/*
 * Closes whichever dialog it is attached to when any of its buttons is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopOrderSubmitView;

/**
 * 取消对话框显示监听器
 * 
 * 
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * The order-submit view argument is accepted but not stored.
	 */
	public DismissDialogClickListener(WeShopOrderSubmitView view) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
