package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.view.ModulePageView;

final class ModulePageErrorTask implements Runnable {
	final ModulePageController controller;
	private Exception error;

	ModulePageErrorTask(ModulePageController controller, Exception error) {
		this.controller = controller;
		this.error = error;
	}

	/**
	 * Shows the exception message with two choices: the positive button reruns the load and the
	 * negative one closes the activity.
	 */
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(this.controller.view))
				.setIcon(2130837662)
				.setTitle(2131165224)
				.setMessage(this.error.getMessage())
				.setPositiveButton(2131165223,
						new ModulePageErrorRetryListener(this))
				.setNegativeButton(2131165272,
						new ModulePageErrorDismissListener(this)).show();
	}
}
