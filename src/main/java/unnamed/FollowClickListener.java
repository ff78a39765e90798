/*
 * On click, builds a message-history action whose parameter carries toUID set to the stored uid.
 * It then runs MessageDetailLoadTask with mode 0 and no inner item, container or layout.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopFinishView;

public final class FollowClickListener implements View.OnClickListener {
	private WeShopFinishView view;
	private long uid;
	
	public FollowClickListener(WeShopFinishView view, long uid) {
		this.view = view;
		this.uid = uid;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		
		item.actionType = ActionDispatcher.MESSAGE_HISTORY;
		item.actionParam = "&toUID=" + this.uid;
		
		(new MessageDetailLoadTask(WeShopFinishView.getActivity(this.view), item, 0, null, null, null)).execute();
	}
}
