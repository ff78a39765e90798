/*
 * Opens a home page on click by dispatching a HOME_PAGE action whose hpUid parameter is the shop's
 * basic userId, not its homeUid. The dispatch is made with no network check.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class HomepageClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public HomepageClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.HOME_PAGE;
		item.actionParam = "&hpUid=" + WeShopDetailPageView.getShopInfo(this.view).basic.userId;
		
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), item, null);
	}
}
