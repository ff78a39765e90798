/*
 * Retry button of the module page error dialog: shows the page's progress dialog, then reruns its
 * load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.ModulePageView;

final class ModulePageErrorRetryListener implements
		DialogInterface.OnClickListener {
	private ModulePageErrorTask errorTask;

	ModulePageErrorRetryListener(ModulePageErrorTask errorTask) {
		this.errorTask = errorTask;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		// The dialog is shown first, so it is up before the background load starts.
		ModulePageView.getProgressDialog(this.errorTask.controller.view).show();
		new Thread(ModulePageView.getLoadTask(this.errorTask.controller.view)).start();
	}
}
