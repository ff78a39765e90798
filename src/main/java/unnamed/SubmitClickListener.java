/*
 * Handles the submit button. It hides the keyboard, and once all uploads are finished it joins the
 * uploaded picture ids and starts SubmitRunnable on a new thread; while uploads are still running
 * it only shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2718895.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener {

	final WeShopEvaluationView view;

	final ActionItem request;

	public SubmitClickListener(WeShopEvaluationView view, ActionItem request) {
		this.view = view;
		this.request = request;
	}

	@Override
	public void onClick(View v) {
		WeShopEvaluationView.getInputMethodManager(view).hideSoftInputFromWindow(
				WeShopEvaluationView.getCommentInput(view).getWindowToken(), 0);
		if (WeShopEvaluationView.isUploadFinished(view)) {
			String picids = "";
			// Each id gets a trailing comma, so ids 12 and 34 give "12,34,", and no uploads give
			// an empty string.
			for (int i = 0; i < WeShopEvaluationView.getUploadResults(view).size(); i++) {
				picids += WeShopEvaluationView.getUploadResults(view).get(i).pics.get(0).id
						+ ",";
			}
			new Thread(new SubmitRunnable(this, picids)).start();
		} else {
			Toast.makeText(WeShopEvaluationView.getActivity(view), R.string.evaluation_uploading, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
