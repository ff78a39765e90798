/*
 * Closes the dialog on any button press; the page passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	public DismissDialogListener2(WeShopDetailPageView shopView) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
