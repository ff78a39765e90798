/*
 * Click handler that sets the view's action type to 232, then runs a FilterTask whose action item
 * has type 232 and parameter FilterType=8, mode 1, no further arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class FilterType8ClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;

	public FilterType8ClickListener(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		WeShopUserInfoView.setActionType(view, 232);
		actionItem.actionParam = "FilterType=8";
		new FilterTask(WeShopUserInfoView.getActivity(view), actionItem,
				1, null, null, null).execute();
	}

}
