/*
 * Shows the status message of an unsuccessful cart submission. CartSubmitTask posts it through the
 * cart view's handler rather than showing the message itself.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopOrderCartView;

final class CartSubmitResultRunnable implements Runnable {
	
	CartSubmitResultRunnable(CartSubmitTask task, SubmitResult result) {
		this.submitTask = task;
		this.result = result;
	}
	
	private CartSubmitTask submitTask;
	private SubmitResult result;
	
	@Override
	public final void run() {
		WeShopOrderCartView.showMessage(
				submitTask.clickListener.listener.cartView,
				WeShopOrderCartView.getActivity(
						submitTask.clickListener.listener.cartView),
				result.status.message);
	}
}
