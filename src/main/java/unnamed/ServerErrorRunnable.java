/*
 * Shows the status message of a failed order-finish response as an alert; SubmitRunnable posts it
 * to the view's handler from its worker thread.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopEvaluationView;

final class ServerErrorRunnable implements Runnable {

	private ResponseResult result;

	private SubmitRunnable owner;

	ServerErrorRunnable(SubmitRunnable owner, ResponseResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		WeShopEvaluationView.showAlert(owner.click.view, WeShopEvaluationView.getActivity(owner.click.view),
				result.message);
	}
}
