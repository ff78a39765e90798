/*
 * Opens the home page of a photo's user by dispatching a HOME_PAGE action whose parameter carries
 * the user id; for example, id 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class ThumbClickListener implements View.OnClickListener {

	private ThumbAdapter adapter;

	private PhotoItem item;

	ThumbClickListener(ThumbAdapter adapter, PhotoItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		ActionItem reqAction = new ActionItem();

		reqAction.actionType = ActionDispatcher.HOME_PAGE;

		reqAction.actionParam = "&hpUid=" + item.userId;

		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(adapter.view), reqAction, null);
	}
}
