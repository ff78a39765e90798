package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeiboDetailPageView;

final class ErrorFinishListener implements DialogInterface.OnClickListener {
	private ErrorDialogRunnable2 mL;

	ErrorFinishListener(ErrorDialogRunnable2 mL) {
		this.mL = mL;
	}

	/**
	 * Cancelling closes the whole activity, not just the dialog.
	 */
	public final void onClick(DialogInterface v, int which) {
		WeiboDetailPageView.getActivity(mL.mO.view).finish();
	}
}
