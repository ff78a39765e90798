/*
 * Action callback that reloads the detail page through the page's own reload, given its activity.
 */
package unnamed;

import cn.zhui.client2718895.view.WeiboDetailPageView;

public final class WeiboDetailRefreshCallback implements ActionCallback {
	private WeiboDetailPageView view;

	public WeiboDetailRefreshCallback(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		WeiboDetailPageView.reload(view, WeiboDetailPageView.getActivity(view));
	}

}
