/*
 * Close button of the person page error dialog: finishes the page's activity, reached through the
 * error task's loader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.PersonDetailPageView;

final class PersonDetailErrorDismissListener implements
		DialogInterface.OnClickListener {
	private PersonDetailErrorTask errorTask;

	PersonDetailErrorDismissListener(PersonDetailErrorTask errorTask) {
		this.errorTask = errorTask;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		PersonDetailPageView.getActivity(this.errorTask.loader.view).finish();
	}
}
