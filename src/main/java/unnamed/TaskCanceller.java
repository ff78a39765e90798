/*
 * Cancels the view's search task and load task when shaking stops, passing true to cancel; each is
 * skipped when the view holds none.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class TaskCanceller implements ShakeStopCallback {
	private WeShopDetailPageView view;
	
	public TaskCanceller(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onShakeStop() {
		if (WeShopDetailPageView.getSearchTask(this.view) != null) {
			WeShopDetailPageView.getSearchTask(this.view).cancel(true);
		}
		
		if (WeShopDetailPageView.getLoadTask(this.view) != null) {
			WeShopDetailPageView.getLoadTask(this.view).cancel(true);
		}
	}
}
