/*
 * Fetches the next page of the friend dynamic feed and updates the view's page, page count and
 * last-page flag. It filters the entries, then posts a DynamicLoadMoreUpdater to the view's
 * handler after 2000 ms to append them. A failed status posts nothing, and any exception is
 * printed and dropped.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopFriendDynamicView;

public final class DynamicLoadMoreTask implements Runnable {
	final WeShopFriendDynamicView view;
	
	public DynamicLoadMoreTask(WeShopFriendDynamicView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			// Requests the page after the one the view stored from the previous response, 20 items at
			// a time.
			DynamicListResponse response = ApiClient.loadDynamics(WeShopFriendDynamicView.getActivity(this.view), WeShopFriendDynamicView.getPage(this.view) + 1, 20);
			
			if (response.status.success) {
				// pageInfo.cursor is stored as the page count, so isLastPage turns true when the
				// returned page equals it.
				WeShopFriendDynamicView.setPageCount(this.view, response.pageInfo.cursor);
				WeShopFriendDynamicView.setPage(this.view, response.pageInfo.page);
				
				if (WeShopFriendDynamicView.getPage(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
					WeShopFriendDynamicView.getLoadMoreState(this.view).isLastPage = true;
				} else {
					WeShopFriendDynamicView.getLoadMoreState(this.view).isLastPage = false;
				}
				
				int i = 0;
				
				// drop type 4 entries that carry no content
				while (i < response.items.size()) {
					if (response.items.get(i).type == 4 && response.items.get(i).payload.content == null) {
						response.items.remove(i);
						// Stepping back after a removal makes the next pass check the entry that
						// slid into index i. For [empty type 4, B], B moves to index 0 and is
						// still checked.
						--i;
					}
					
					++i;
				}
				
				WeShopFriendDynamicView.getHandler(this.view).postDelayed(new DynamicLoadMoreUpdater(this, response), 2000L);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
