/*
 * Shows the server's status message from a refused add-to-cart response as a short toast, reaching
 * the activity through the task's listener and page.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class AddToCartMessageRunnable implements Runnable {
	private AddToCartTask task;
	private CartResponse result;

	AddToCartMessageRunnable(AddToCartTask task, CartResponse cartResponse) {
		result = cartResponse;
		this.task = task;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.shopView), result.status.message, Toast.LENGTH_SHORT).show();
	}
}
