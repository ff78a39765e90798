/*
 * Retry button of the load-error dialog: starts the page's load runnable on a new thread and shows
 * the progress dialog again while it runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeiboDetailPageView;

final class ErrorRetryListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable2 owner;

	ErrorRetryListener(ErrorDialogRunnable2 owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		new Thread(WeiboDetailPageView.getLoadRunnable(owner.source.view)).start();
		WeiboDetailPageView.getProgressDialog(owner.source.view).show();
	}
}
