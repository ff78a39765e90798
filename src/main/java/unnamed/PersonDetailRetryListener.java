/*
 * Retry button of the person page error dialog: starts the view's load task on a new thread and
 * shows the progress dialog. The load task dismisses that dialog on success or on an exception.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.PersonDetailPageView;

final class PersonDetailRetryListener implements
		DialogInterface.OnClickListener {
	private PersonDetailErrorTask errorTask;

	PersonDetailRetryListener(PersonDetailErrorTask errorTask) {
		this.errorTask = errorTask;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		new Thread(PersonDetailPageView.getLoadTask(this.errorTask.loader.view)).start();
		PersonDetailPageView.getProgressDialog(this.errorTask.loader.view).show();
	}
}
