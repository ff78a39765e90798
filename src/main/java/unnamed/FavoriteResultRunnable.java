/*
 * When a favourite removal is refused, shows the server's status message through the page's
 * showMessage.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class FavoriteResultRunnable implements Runnable {
	private FavoriteTask task;
	private FavoriteResult result;

	FavoriteResultRunnable(FavoriteTask task, FavoriteResult favoriteResult) {
		this.task = task;
		result = favoriteResult;
	}

	public final void run() {
		WeShopDetailPageView.showMessage(task.parent.shopView, WeShopDetailPageView.getActivity(task.parent.shopView), result.status.message);
	}
}
