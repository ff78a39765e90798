/*
 * Ends the evaluation screen after the order-finish request succeeds. It shows the done toast,
 * sets result code 60235 for the caller and finishes the activity, running through the view's
 * handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.view.WeShopEvaluationView;

final class SubmitFinishRunnable implements Runnable {

	private SubmitRunnable owner;

	SubmitFinishRunnable(SubmitRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(owner.click.view), R.string.evaluation_done,
				Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(owner.click.view).setResult(60235);
		WeShopEvaluationView.getActivity(owner.click.view).finish();
	}
}
