/*
 * Shows an alert with the load exception's message. Retry is handled by PersonDetailRetryListener
 * and close by PersonDetailErrorDismissListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.view.PersonDetailPageView;

final class PersonDetailErrorTask implements Runnable {
	final PersonDetailLoadTask loader;
	private Exception error;

	PersonDetailErrorTask(PersonDetailLoadTask loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	public final void run() {
		try {
			new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.view))
					.setIcon(R.drawable.icon_message)
					.setTitle(R.string.message_title)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.retry,
							new PersonDetailRetryListener(this))
					.setNegativeButton(R.string.close,
							new PersonDetailErrorDismissListener(this)).show();
		} catch (Exception e) {
			// Any exception while building or showing the dialog is printed and dropped, so this
			// task does not throw into whatever runs it.
			e.printStackTrace();
		}
	}
}
