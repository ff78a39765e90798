/*
 * Shows the HTML load error's message in a dialog offering retry or close. Both button listeners
 * reach the detail page through the source field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeiboDetailPageView;

final class ErrorDialogRunnable2 implements Runnable {
	/**
	 * Read by the retry and close listeners to get back to the page view.
	 */
	final HtmlLoadRunnable source;
	private Exception error;

	ErrorDialogRunnable2(HtmlLoadRunnable source, Exception error) {
		this.source = source;
		this.error = error;
	}

	public final void run() {
		// Failures while building or showing the dialog are only printed.
		try {
			new AlertDialog.Builder(WeiboDetailPageView.getActivity(source.view))
					.setIcon(R.drawable.icon_message)
					.setTitle(R.string.message_title)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.retry,
							new ErrorRetryListener(this)).setNegativeButton(
							R.string.close, new ErrorFinishListener(this))
					.show();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
