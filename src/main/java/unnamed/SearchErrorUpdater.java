/*
 * Posted to the UI handler when the server reports a failed search. It closes the progress dialog,
 * shows the server's message, and leaves the list without an adapter when none exists yet.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopShopHomeView;

final class SearchErrorUpdater implements Runnable {

	private SearchItemsLoader loader;
	private ShopSearchResponse result;

	SearchErrorUpdater(SearchItemsLoader loader, ShopSearchResponse result) {
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.getProgressDialog(this.loader.view).dismiss();
		WeShopShopHomeView.showMessage(this.loader.view,
				WeShopShopHomeView.getActivity(this.loader.view), this.result.status.message);

		if (WeShopShopHomeView.getAdapter(this.loader.view) == null) {
			WeShopShopHomeView.getListView(this.loader.view).setAdapter(null);
		}
	}
}
