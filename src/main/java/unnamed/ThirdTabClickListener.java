/*
 * Dispatches the action of the third entry in the shop info's links on click, so links must hold
 * at least three entries by then.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class ThirdTabClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public ThirdTabClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getShopInfo(this.view).links.get(2).action, null);
	}
}
