/*
 * Shows an exception's message as a short toast. String.valueOf turns a null message into the text
 * "null" instead of failing.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class AddToCartErrorRunnable implements Runnable {
	private AddToCartTask task;
	private Exception error;

	AddToCartErrorRunnable(AddToCartTask task, Exception e) {
		error = e;
		this.task = task;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.shopView), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
