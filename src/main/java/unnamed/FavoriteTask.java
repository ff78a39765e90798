/*
 * Toggles the item's favourite state. A favourited item is removed through ApiClient; otherwise an
 * add request is built and its reply parsed as a FavoriteResult. On success, the shop info's
 * favorite count is changed before the matching updater is posted to the UI handler. On refusal,
 * the server's message is posted instead. The progress dialog is closed after either branch.
 */
package unnamed;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopDetailPageView;

final class FavoriteTask implements Runnable {
	final FavoriteClickListener parent;

	FavoriteTask(FavoriteClickListener listener) {
		parent = listener;
	}

	public final void run() {
		try {
			// The item's current favorited flag picks the direction: true removes the favourite,
			// false adds it.
			if (WeShopDetailPageView.getShopInfo(parent.shopView).item.favorited) {
				FavoriteResult result;

				result = ApiClient.removeFavorite(WeShopDetailPageView.getActivity(parent.shopView), WeShopDetailPageView.getShopInfo(parent.shopView).item.itemId, WeShopDetailPageView.getShopInfo(parent.shopView).item.groupId);

				if (!result.status.success) {
					WeShopDetailPageView.getUiHandler(parent.shopView).post(new FavoriteResultRunnable(this, result));
				} else {
					// The count is lowered here before posting, so it already holds the new value
					// when RemoveItemUpdater runs; for example, 5 becomes 4.
					WeShopDetailPageView.getShopInfo(parent.shopView).item.favoriteCount -= 1;
					WeShopDetailPageView.getUiHandler(parent.shopView).post(new RemoveItemUpdater(this, result));
				}
			} else {
				BaseActivity activity = WeShopDetailPageView.getActivity(parent.shopView);
				long itemId = WeShopDetailPageView.getShopInfo(parent.shopView).item.itemId;
				long groupId = WeShopDetailPageView.getShopInfo(parent.shopView).item.groupId;
				// For example, item 10 in group 2 gives the query ?ItemId=10&gid=2, followed by
				// the common parameters.
				String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/item/WsUserFavAdd." + UrlBuilder.pageExtension + "?ItemId=" + itemId + "&gid=" + groupId + UrlBuilder.getCommonParams(activity);
				String result = HttpClient.request(activity, url, 0, true, false);

				FavoriteResult favoriteResult = new FavoriteResult(result);
				
				if (!favoriteResult.status.success) {
					// A failed add posts FavoriteRefusedRunnable, and a successful add posts AddItemUpdater.
					WeShopDetailPageView.getUiHandler(parent.shopView).post(new FavoriteRefusedRunnable(this, favoriteResult));
				} else {
					WeShopDetailPageView.getShopInfo(parent.shopView).item.favoriteCount += 1;
					WeShopDetailPageView.getUiHandler(parent.shopView).post(new AddItemUpdater(this, favoriteResult));
				}
			}

			WeShopDetailPageView.getProgressDialog(parent.shopView).dismiss();
		} catch (Exception e) {
			// On an exception, the dialog is closed and the error is shown to the user.
			WeShopDetailPageView.getProgressDialog(parent.shopView).dismiss();
			e.printStackTrace();
			WeShopDetailPageView.getUiHandler(parent.shopView).post(new ToastRunnable(WeShopDetailPageView.getActivity(parent.shopView), String.valueOf(e.getMessage())));
		}
	}
}
