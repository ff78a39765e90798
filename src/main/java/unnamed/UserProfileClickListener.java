/*
 * Opens a commenter's home page through ActionDispatcher when the avatar is tapped. A user id of 0
 * or less does nothing; user id 42 gives the parameter &hpUid=42.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener {
	private CommentListAdapter2 adapter;
	private CommentItem item;

	UserProfileClickListener(CommentListAdapter2 adapter, CommentItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		if (item.userId > 0L) {

			ActionItem act = new ActionItem();
			act.actionType = ActionDispatcher.HOME_PAGE;
			act.actionParam = "&hpUid=" + item.userId;

			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(adapter.shopView), act, null);
		}
	}
}
