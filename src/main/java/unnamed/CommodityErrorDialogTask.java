/*
 * Runs on the detail view's handler after a load throws. It shows a dialog with the exception
 * message, a retry button that restarts loading and a cancel button that closes the page.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CommodityDetailPageView;

final class CommodityErrorDialogTask implements Runnable {
    private Exception e;
     /**
      * Package-visible so both button listeners can reach the detail view through the load task.
      */
     final CommodityLoadTask task;

    CommodityErrorDialogTask(CommodityLoadTask task, Exception e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public void run() {
            try {
            	new AlertDialog.Builder(CommodityDetailPageView.getActivity(task.commodityView))
		            .setIcon(R.drawable.icon_logo)
		            .setTitle(R.string.server_exception_error_dialog_title)
		            .setMessage(e.getMessage())
		            .setPositiveButton(R.string.server_exception_error_retry,
		            	new CommodityRetryListener(this))
		            .setNegativeButton(R.string.server_exception_error_cancel,
		            	new CommodityErrorCloseListener(this))
		            .show();
            }
            catch(Exception exp) {
            	// Any failure while building or showing the dialog is printed and swallowed, so in
            	// that case no dialog appears.
            	exp.printStackTrace();
            }	
    }
}
