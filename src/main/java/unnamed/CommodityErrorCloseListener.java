/*
 * Handles the cancel button of the commodity load error dialog by finishing the activity that
 * hosts the detail view, so the page closes instead of loading again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.CommodityDetailPageView;

final class CommodityErrorCloseListener implements DialogInterface.OnClickListener {

	private CommodityErrorDialogTask dialogTask;

	CommodityErrorCloseListener(CommodityErrorDialogTask dialogTask) {
		this.dialogTask = dialogTask;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		// Reaches the detail view through the dialog task's load task.
		CommodityDetailPageView.getActivity(dialogTask.task.commodityView).finish();
	}

}
