/*
 * Shows a shake failure dialog with a fixed message and a single cancel button, whose handling is
 * passed to ShakeErrorCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable {
	
	private CShakeView shakeView;
	
	
	public ShakeErrorDialogTask(CShakeView shakeView) {
		this.shakeView = shakeView;
	}
	
	
	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CShakeView.getActivity(shakeView))
			.setIcon(R.drawable.icon_logo)
			.setTitle(R.string.server_exception_error_dialog_title)
			.setMessage(R.string.shake_fail)
			.setNegativeButton(R.string.server_exception_error_cancel,
				new ShakeErrorCancelListener(this))
			.show();
		}
		catch(Exception e) {
			// A failure while building or showing the dialog is printed, and no dialog appears.
			e.printStackTrace();
		}
	}

}
