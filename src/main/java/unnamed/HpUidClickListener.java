/*
 * Click handler that opens the shown user's home page by dispatching a HOME_PAGE action whose
 * parameter carries the user's uid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class HpUidClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	private KidItem userData;

	public HpUidClickListener(WeShopUserInfoView view,
			KidItem userData) {
		this.view = view;
		this.userData = userData;
	}

	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = ActionDispatcher.HOME_PAGE;
		// The parameter starts with an ampersand; for example, uid 42 gives &hpUid=42.
		actionItem.actionParam = "&hpUid=" + userData.user.uid;
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(view),
				actionItem, null);
	}

}
