/*
 * Opens a home page on click by dispatching a HOME_PAGE action whose hpUid parameter is the shop's
 * basic homeUid. The dispatch is made with no network check.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class HomepageLinkClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public HomepageLinkClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.HOME_PAGE;
		item.actionParam = "&hpUid=" + WeShopDetailPageView.getShopInfo(this.view).basic.homeUid;
		
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), item, null);
	}
}
