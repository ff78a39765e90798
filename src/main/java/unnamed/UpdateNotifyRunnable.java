/*
 * Shows the update notice dialog with the given message. Its OK and cancel listeners read url,
 * lastId and lastCheckDate from this runnable.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.main;

public final class UpdateNotifyRunnable implements Runnable {
	
	final main activity;
	final String url;
	final String lastId;
	final String lastCheckDate;

	public UpdateNotifyRunnable(main activity, String url, String message, String lastId, String lastCheckDate) {
		this.activity = activity;
		this.url = url;
		this.message = message;
		this.lastId = lastId;
		this.lastCheckDate = lastCheckDate;
	}

	private String message;

	@Override
	public final void run() {
		String updateOk = activity.getString(R.string.update_ok);
		String updateCancel = activity.getString(R.string.update_cancel);
		// An empty url marks a plain message rather than an update, so the buttons use the message
		// labels instead of the update labels.
		if (url.equals("")) {
			updateOk = activity.getString(R.string.message_ok);
			updateCancel = activity.getString(R.string.message_cancel);
		}
		new AlertDialog.Builder(activity).setIcon(
				R.drawable.ic_launcher).setTitle(
				R.string.update_title).setMessage(
				message).setPositiveButton(updateOk, new UpdateOkListener(this)).setNegativeButton(
				updateCancel, new UpdateCancelListener(this)).show();
		
	}
}
