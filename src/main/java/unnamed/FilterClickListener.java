/*
 * Starts FilterTask for the page's activity with an action of type 232 and parameter FilterType=3,
 * passing 1 and nulls for the remaining arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class FilterClickListener implements View.OnClickListener {
	private WeShopDetailPageView shopView;

	public FilterClickListener(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	public final void onClick(View view) {
		ActionItem act = new ActionItem();
		act.actionType = 232;
		act.actionParam = "FilterType=3";
		new FilterTask(WeShopDetailPageView.getActivity(shopView), act, 1, null, null, null).execute();
	}
}
