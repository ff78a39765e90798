/*
 * Shows an alert with the exception's message and two buttons. Retry is handled by
 * ModulePageErrorRetryListener and exit by ModulePageErrorDismissListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.view.ModulePageView;

final class ModulePageErrorTask implements Runnable {
	/**
	 * Package-visible, so both button listeners can reach controller.view.
	 */
	final ModulePageController controller;
	private Exception error;

	ModulePageErrorTask(ModulePageController controller, Exception error) {
		this.controller = controller;
		this.error = error;
	}

	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(this.controller.view))
				.setIcon(R.drawable.icon_message)
				.setTitle(R.string.message_title)
				.setMessage(this.error.getMessage())
				.setPositiveButton(R.string.retry,
						new ModulePageErrorRetryListener(this))
				.setNegativeButton(R.string.exit,
						new ModulePageErrorDismissListener(this)).show();
	}
}
