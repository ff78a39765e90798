/*
 * A tap on the detail page dispatches the comments section's action item from the page's shop
 * info, through the page's activity, passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class AllCommentsClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public AllCommentsClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// Dispatches the comments section's action item, not the detail's buyAction.
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getShopInfo(this.view).comments.actionItem, null);
	}
}
