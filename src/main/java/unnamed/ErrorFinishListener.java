/*
 * Close button of the load-error dialog: finishes the activity hosting the detail page, reached
 * through the dialog runnable's source.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeiboDetailPageView;

final class ErrorFinishListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable2 owner;

	ErrorFinishListener(ErrorDialogRunnable2 owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		WeiboDetailPageView.getActivity(owner.source.view).finish();
	}
}
