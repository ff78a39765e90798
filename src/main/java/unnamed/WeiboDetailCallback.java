/*
 * Data callback that passes the detail page's current loaded detail to its activity's showResult.
 */
package unnamed;

import cn.zhui.client2718895.view.WeiboDetailPageView;

public final class WeiboDetailCallback implements OnDataCallback {
	private WeiboDetailPageView view;

	public WeiboDetailCallback(WeiboDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onData() {
		WeiboDetailPageView.getActivity(view).showResult(
				WeiboDetailPageView.getDetail(view));
	}

}
