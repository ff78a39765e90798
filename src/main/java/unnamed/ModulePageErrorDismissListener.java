/*
 * Exit button of the module page error dialog: finishes the page's activity, reaching the view
 * through the error task's controller.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.ModulePageView;

final class ModulePageErrorDismissListener implements
		DialogInterface.OnClickListener {
	private ModulePageErrorTask errorTask;

	ModulePageErrorDismissListener(ModulePageErrorTask errorTask) {
		this.errorTask = errorTask;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		ModulePageView.getActivity(this.errorTask.controller.view).finish();
	}
}
