/*
 * Shows an error dialog with the exception's message, offering a retry button handled by
 * RetryLoadListener and an exit button handled by ErrorPrompt. Both listeners reach the activity
 * through this runnable.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.main;

public final class ErrorDialogRunnable implements Runnable {
	
	final main activity;
	private Exception exception;

	public ErrorDialogRunnable(main activity, Exception e) {
		this.activity = activity;
		this.exception = e;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(activity).setIcon(
				R.drawable.ic_launcher).setTitle(
				R.string.dialog_title).setMessage(
				exception.getMessage()).setPositiveButton(
				R.string.Retry, new RetryLoadListener(this)).setNegativeButton(
				R.string.exit, new ErrorPrompt(this)).show();
		
	}
}
