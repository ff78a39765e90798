/*
 * Background job that fetches one page of the personal center list for the view's current page,
 * passing a size of 20. On success it stores the returned current page and page total, and marks
 * the list as being on its last page when the two match. It then posts an updater carrying the
 * response to the view's handler. Any exception posts a handler that closes the loading dialog
 * instead.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

// 分页获取列表数据
public final class PersonalCenterLoader2 implements Runnable {

	final WeShopPersonalCenterView view;

	public PersonalCenterLoader2(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		KidsListResponse response;
		String action;

		try {
			action = WeShopPersonalCenterView.getAction(this.view).actionParam + "&kid=2";
			response = ApiClient.fetchKidsList(WeShopPersonalCenterView.getActivity(this.view),
					action, WeShopPersonalCenterView.getCurrentPage(this.view),
					20);
			if (response.status.success) {
				// Paging comes from the server, so the page numbers read by the updater are the
				// returned ones, not the requested ones. For example, a result showing page 3 of 3
				// sets isLastPage.
				WeShopPersonalCenterView.setCurrentPage(this.view, response.paging.currentPage);
				WeShopPersonalCenterView.setPageCount(this.view, response.paging.totalPages);
				// 成功获取数据,但没有更多数据了
				if (WeShopPersonalCenterView.getCurrentPage(this.view) == WeShopPersonalCenterView
						.getPageCount(this.view))
					WeShopPersonalCenterView.getListView(this.view).isLastPage = true;
				else
					WeShopPersonalCenterView.getListView(this.view).isLastPage = false;
				// 更新到界面
				WeShopPersonalCenterView.getHandler(this.view).post(
						new PersonalCenterUpdater(this, response));
			}
		} catch (Exception e) {
			WeShopPersonalCenterView.getHandler(this.view).post(
					new PersonalCenterErrorHandler(this));
			e.printStackTrace();
		}
	}
}
