/*
 * Runnable that shows the refused evaluation's status message in an alert. It uses the view of the
 * submitting click and that view's activity.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopEvaluationView;

final class EvaluationRefusedRunnable implements Runnable {

	private CommentResult response;

	private SubmitRunnable runnable;

	EvaluationRefusedRunnable(SubmitRunnable runnable, CommentResult response) {
		this.runnable = runnable;
		this.response = response;
	}

	@Override
	public void run() {
		WeShopEvaluationView.showAlert(runnable.click.view, WeShopEvaluationView.getActivity(runnable.click.view),
				response.status.message);
	}
}
