package unnamed;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopDetailPageView;

final class FavoriteTask implements Runnable {
	final FavoriteClickListener parent;

	FavoriteTask(FavoriteClickListener listener) {
		parent = listener;
	}

	/**
	 * Toggles the favorite based on item.favorite. Removal goes through ApiClient; adding sends a
	 * WsUserFavAdd request.
	 */
	public final void run() {
		try {
			if (WeShopDetailPageView.getShopInfo(parent.shopView).item.favorited) {
				FavoriteResult result;

				result = ApiClient.removeFavorite(WeShopDetailPageView.getActivity(parent.shopView), WeShopDetailPageView.getShopInfo(parent.shopView).item.itemId, WeShopDetailPageView.getShopInfo(parent.shopView).item.groupId);
				// favoriteCount is changed before the status is checked.
				WeShopDetailPageView.getShopInfo(parent.shopView).item.favoriteCount -= 1;

				if (!result.status.success) {
					// A failed removal posts the server message. A successful one posts
					// RemoveItemUpdater.
					WeShopDetailPageView.getUiHandler(parent.shopView).post(new FavoriteResultRunnable(this, result));
				} else {
					WeShopDetailPageView.getUiHandler(parent.shopView).post(new RemoveItemUpdater(this, result));
				}
			} else {
				BaseActivity activity = WeShopDetailPageView.getActivity(parent.shopView);
				long itemId = WeShopDetailPageView.getShopInfo(parent.shopView).item.itemId;
				long groupId = WeShopDetailPageView.getShopInfo(parent.shopView).item.groupId;
				// Item 9 in group 2 gives ".../weshop/item/WsUserFavAdd.<suffix>?ItemId=9&gid=2"
				// followed by the common params.
				String u = UrlBuilder.getBaseUrl(activity, "") + "/weshop/item/WsUserFavAdd." + UrlBuilder.pageExtension + "?ItemId=" + itemId + "&gid=" + groupId + UrlBuilder.getCommonParams(activity);
				String result = HttpClient.request(activity, u, 0, true, false);

				FavoriteResult favoriteResult = new FavoriteResult(result);
				WeShopDetailPageView.getShopInfo(parent.shopView).item.favoriteCount += 1;
				
				if (!favoriteResult.status.success) {
					// A failed add posts ImageUpdater, and a successful add posts AddItemUpdater.
					WeShopDetailPageView.getUiHandler(parent.shopView).post(new ImageUpdater(this, favoriteResult));
				} else {
					WeShopDetailPageView.getUiHandler(parent.shopView).post(new AddItemUpdater(this, favoriteResult));
				}
			}

			WeShopDetailPageView.getProgressDialog(parent.shopView).dismiss();
		} catch (Exception e) {
			// On an exception, only the dialog is closed and the error is logged. Nothing is shown
			// to the user.
			WeShopDetailPageView.getProgressDialog(parent.shopView).dismiss();
			e.printStackTrace();
		}
	}
}
