/*
 * Reloads page 1 of the friend dynamic feed, 20 entries, and sets the view's page, page count and
 * last-page flag from the response. It then posts a DynamicRefreshUpdater to the view's handler
 * after 2000 ms. Unlike the load-more task, it removes no empty type 4 entries. A failed status
 * posts nothing, and exceptions are printed and dropped.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopFriendDynamicView;

public final class DynamicRefreshTask implements Runnable {
	final WeShopFriendDynamicView view;
	
	public DynamicRefreshTask(WeShopFriendDynamicView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			DynamicListResponse response = ApiClient.loadDynamics(WeShopFriendDynamicView.getActivity(this.view), 1, 20);
			
			if (response.status.success) {
				WeShopFriendDynamicView.setPageCount(this.view, response.pageInfo.cursor);
				WeShopFriendDynamicView.setPage(this.view, response.pageInfo.page);
				
				if (WeShopFriendDynamicView.getPage(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
					WeShopFriendDynamicView.getLoadMoreState(this.view).isLastPage = true;
				} else {
					WeShopFriendDynamicView.getLoadMoreState(this.view).isLastPage = false;
				}
				
				WeShopFriendDynamicView.getHandler(this.view).postDelayed(new DynamicRefreshUpdater(this, response), 2000L);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
