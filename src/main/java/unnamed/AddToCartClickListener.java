/*
 * Handles taps on the add-to-cart button. While the spec panel is collapsed, a tap only opens and
 * animates it. Once the panel is open, a tap shows the progress dialog and runs AddToCartTask on a
 * new thread.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class AddToCartClickListener implements View.OnClickListener {
	final WeShopDetailPageView shopView;

	public AddToCartClickListener(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	public final void onClick(View v) {
		if (WeShopDetailPageView.isCollapsed(shopView)) {
			WeShopDetailPageView.getSpecPanel(shopView).setVisibility(View.VISIBLE);

			// setRotation exists only from Honeycomb onward, so on older devices the arrow keeps
			// its original orientation.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) WeShopDetailPageView.getSpecArrow(shopView).setRotation(180F);

			(new HeightAnimTask(shopView)).execute(new Integer[] {Integer.valueOf(Math.abs(WeShopDetailPageView.getSpecPanel(shopView).getHeight())), Integer.valueOf(15) });
		} else {
			WeShopDetailPageView.getProgressDialog(shopView).show();
			(new Thread(new AddToCartTask(this))).start();
		}
	}
}
