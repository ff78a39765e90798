/*
 * Dialog button handler that only dismisses the dialog; the view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class DismissDialogListener3 implements
		DialogInterface.OnClickListener {
	public DismissDialogListener3(WeShopUserInfoView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
