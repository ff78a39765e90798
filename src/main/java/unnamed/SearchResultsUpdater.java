/*
 * Runs on the UI thread after a successful search and first closes the progress dialog. If the
 * view has no adapter yet, it builds one from the display items and attaches it to the list.
 * Otherwise it hands the new display items to the existing adapter and notifies it.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopShopHomeView;

// 搜索获取ITEM成功并 更新界面数据
final class SearchResultsUpdater implements Runnable {
	private SearchItemsLoader loader;

	SearchResultsUpdater(SearchItemsLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.getProgressDialog(this.loader.view).dismiss();
		if (WeShopShopHomeView.getAdapter(this.loader.view) == null) {
			// 商品列表初始化
			WeShopShopHomeView.setAdapter(this.loader.view,
					new ShopItemsAdapter(this.loader.view, WeShopShopHomeView
							.getActivity(this.loader.view), WeShopShopHomeView
							.getDisplayItems(this.loader.view)));
			WeShopShopHomeView.getListView(this.loader.view).setAdapter(
					WeShopShopHomeView.getAdapter(this.loader.view));
		} else {
			// 更新商品列表数据
			WeShopShopHomeView.getAdapter(this.loader.view).setItems(
					WeShopShopHomeView.getDisplayItems(this.loader.view));
			WeShopShopHomeView.getAdapter(this.loader.view).notifyDataSetChanged();

			// The new-search flag is cleared only on the existing-adapter path.
			if (WeShopShopHomeView.isNewSearch(this.loader.view))
				WeShopShopHomeView.setNewSearch(this.loader.view, false);
		}
	}
}
