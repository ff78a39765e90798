/*
 * Posted to the UI handler when a search request throws, and it closes the progress dialog.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopShopHomeView;

final class SearchFailureHandler implements Runnable {

	private SearchItemsLoader loader;

	SearchFailureHandler(SearchItemsLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		WeShopShopHomeView.getProgressDialog(this.loader.view).dismiss();
	}
}
