/*
 * Switches the detail page to its tab 0 when the attached view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class TabClickListener2 implements View.OnClickListener {
	private WeShopDetailPageView shopView;

	public TabClickListener2(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	public final void onClick(View v) {
		shopView.setTab(0);
	}
}
