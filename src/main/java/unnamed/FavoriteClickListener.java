/*
 * For a logged-in user, shows the progress dialog and toggles the item's favourite state with
 * FavoriteTask on a new thread. Otherwise the tap does nothing here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class FavoriteClickListener implements View.OnClickListener {
	final WeShopDetailPageView shopView;

	public FavoriteClickListener(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	public final void onClick(View view) {
		if (DensityUtil.checkLogin(WeShopDetailPageView.getActivity(shopView))) {
			WeShopDetailPageView.getProgressDialog(shopView).show();
			(new Thread(new FavoriteTask(this))).start();
		}
	}
}
