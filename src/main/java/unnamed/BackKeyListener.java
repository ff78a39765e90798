/*
 * Ends a dialog and its hosting activity together when Back reaches the dialog's key listener, and
 * claims every key event as handled.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.zhui.client2718895.component.AlertDialogActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
	public BackKeyListener(AlertDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dlg.dismiss();
			activity.finish();
		}
		
		// Returning true for every key means the dialog's own key handling never runs.
		return true;
	}
	
	private AlertDialogActivity activity;
}
