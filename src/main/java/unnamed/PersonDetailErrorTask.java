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

	/**
	 * Offers a retry or leaving the page after a load exception; a failure while building the
	 * dialog is only logged.
	 */
	public final void run() {
		try {
			new AlertDialog.Builder(PersonDetailPageView.getActivity(this.loader.view))
					.setIcon(2130837662)
					.setTitle(2131165224)
					.setMessage(this.error.getMessage())
					.setPositiveButton(2131165223,
							new PersonDetailRetryListener(this))
					.setNegativeButton(2131165225,
							new PersonDetailErrorDismissListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
