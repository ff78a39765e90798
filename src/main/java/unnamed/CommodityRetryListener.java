/*
 * Retry button of the commodity error dialog. It shows the loading dialog again and starts the
 * view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.CommodityDetailPageView;

final class CommodityRetryListener implements DialogInterface.OnClickListener {

	private CommodityErrorDialogTask dialogTask;

	CommodityRetryListener(CommodityErrorDialogTask dialogTask) {
		this.dialogTask = dialogTask;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		CommodityDetailPageView.getLoadingDialog(dialogTask.task.commodityView).show(); // show dialog

		// Uses the view's stored load task, which skips its work if the view still marks a load in
		// progress.
		new Thread(CommodityDetailPageView.getLoadTask(dialogTask.task.commodityView)).start();
	}

}
