/*
 * Click handler that builds a new ActionItem of type 262 on each click and runs an ActionTask for
 * it on the view's activity, with mode 1 and no further arguments.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class ActionClickListener2 implements View.OnClickListener {
	private WeShopUserInfoView view;

	public ActionClickListener2(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 262;
		new ActionTask(WeShopUserInfoView.getActivity(view),
				actionItem, 1, null, null, null).execute();
	}

}
