/*
 * Background job that asks the server for one page of shop items, 20 per page, filtered by
 * category, tag and URL-encoded keywords. On success it appends the items to the view's full list,
 * builds display items, and stores the paging and last-page flag. It then posts a results updater
 * to the UI handler. A server-reported failure posts an error updater with the response, and any
 * exception posts a handler that closes the progress dialog.
 */
package unnamed;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopShopHomeView;

import java.net.URLEncoder;

/**
 * 搜索获取ITEM
 */
public final class SearchItemsLoader implements Runnable {

	final WeShopShopHomeView view;

	private String keywords;
	private String tag;
	private long categoryId;

	public SearchItemsLoader(WeShopShopHomeView view, long categoryId,
			String tag, String keywords) {
		this.view = view;
		this.categoryId = categoryId;
		this.tag = tag;
		this.keywords = keywords;
	}

	@Override
	public final void run() {
		ShopSearchResponse response;

		try {
			BaseActivity activity = WeShopShopHomeView.getActivity(this.view);
			String action = WeShopShopHomeView.getActionItem(this.view).actionParam;
			int page = WeShopShopHomeView.getCurrentPage(this.view);
			// The query carries the view's action parameters, then category, tag, keywords and
			// current page, with the common parameters appended last.
			String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems."
					+ UrlBuilder.pageExtension + "?" + action + "&cid=" + categoryId
					+ "&tag=" + tag + "&keywords=" + URLEncoder.encode(keywords)
					+ "&CurrentPage=" + page + "&PageSize=20"
					+ UrlBuilder.getCommonParams(activity);

			String o = HttpClient.request(activity, url, 0, true, false);
			response = new ShopSearchResponse(o);

			if (response.status.success) {
				WeShopShopHomeView.getAllItems(this.view).addAll(response.items);
				
				// During a refresh the display items cover the whole accumulated list; otherwise
				// they cover only this response's items.
				if (WeShopShopHomeView.isRefreshing(this.view)) {
					WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.buildDisplayItems(this.view,
							WeShopShopHomeView.getAllItems(this.view)));
					WeShopShopHomeView.setRefreshing(this.view, false);
				} else
					WeShopShopHomeView.setDisplayItems(this.view, WeShopShopHomeView.buildDisplayItems(this.view,
							response.items));
				
				WeShopShopHomeView.setCurrentPage(this.view, response.pageInfo.currentPage);
				WeShopShopHomeView.setPageCount(this.view, response.pageInfo.pageCount);
				// Equal current and total pages mark the list as finished, for example page 3 of
				// 3.
				if (WeShopShopHomeView.getCurrentPage(this.view) == WeShopShopHomeView.getPageCount(this.view))
					WeShopShopHomeView.getListView(this.view).lastPage = true;
				else
					WeShopShopHomeView.getListView(this.view).lastPage = false;
				WeShopShopHomeView.setRefreshing(this.view, false);
				WeShopShopHomeView.getUiHandler(this.view).post(new SearchResultsUpdater(this));
			} else {
				WeShopShopHomeView.getUiHandler(this.view).post(new SearchErrorUpdater(this, response));
			}
		} catch (Exception e) {
			WeShopShopHomeView.getUiHandler(this.view).post(new SearchFailureHandler(this));
			e.printStackTrace();
		}
	}

}
