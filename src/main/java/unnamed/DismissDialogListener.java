/*
 * Dialog button handler that only dismisses its own dialog; the activity passed to the constructor
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.BaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public DismissDialogListener(BaseActivity activity) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
