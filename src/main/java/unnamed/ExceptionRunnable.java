/*
 * Shows the message of an exception thrown while submitting as an alert, run through the view's
 * handler rather than on the worker thread.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopEvaluationView;

final class ExceptionRunnable implements Runnable {

	private SubmitRunnable owner;

	private Exception error;

	ExceptionRunnable(SubmitRunnable owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		WeShopEvaluationView.showAlert(owner.click.view, WeShopEvaluationView.getActivity(owner.click.view),
				error.getMessage());
	}
}
