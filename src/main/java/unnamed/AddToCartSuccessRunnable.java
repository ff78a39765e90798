/*
 * Applies a successful add-to-cart on the page. It shows a toast with the added_to_cart string,
 * makes the cart badge visible with the returned count, stores that count app-wide and closes the
 * progress dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2718895.MyApplication;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable implements Runnable {
	private AddToCartTask task;
	private CartResponse result;

	AddToCartSuccessRunnable(AddToCartTask task, CartResponse cartResponse) {
		result = cartResponse;
		this.task = task;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.shopView), WeShopDetailPageView.getActivity(task.listener.shopView).getResources().getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartCountView(task.listener.shopView).setVisibility(View.VISIBLE);
		// Appending "" turns the int count into a string; setText with a bare int would be read as
		// a resource id.
		WeShopDetailPageView.getCartCountView(task.listener.shopView).setText(result.count + "");

		// The count is also stored application-wide in MyApplication.shopCartCount.
		MyApplication.shopCartCount = result.count;

		WeShopDetailPageView.getProgressDialog(task.listener.shopView).dismiss();
	}
}
