/*
 * Sends the add-to-cart request for the page's item, chosen SKU and picked quantity. It parses the
 * reply as a CartResponse and posts the matching runnable to the page's UI handler.
 */
package unnamed;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopDetailPageView;

final class AddToCartTask implements Runnable {
	final AddToCartClickListener listener;

	AddToCartTask(AddToCartClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		try {
			BaseActivity activity = WeShopDetailPageView.getActivity(listener.shopView);
			long itemId = WeShopDetailPageView.getItemId(listener.shopView);
			long skuId = WeShopDetailPageView.getSkuId(listener.shopView);
			int buyNum = WeShopDetailPageView.getCountPicker(listener.shopView).getValue();

			// For example, item 10, SKU 20 and quantity 3 give the query ItemID=10&SkuId=20&Num=3,
			// followed by the common parameters.
			String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/order/WsShopCartAdd." + UrlBuilder.pageExtension + "?ItemID=" + itemId + "&" + "SkuId=" + skuId + "&" + "Num=" + buyNum + UrlBuilder.getCommonParams(activity);
			String result = HttpClient.request(activity, url, 0, true, false);
			CartResponse r = new CartResponse(result);

			if (r.status.success) {
				// A success with a count of zero or less posts nothing, so no toast appears, but
				// the dialog is still closed below.
				if (r.count > 0)
					WeShopDetailPageView.getUiHandler(listener.shopView).post(new AddToCartSuccessRunnable(this, r));
			} else {
				WeShopDetailPageView.getUiHandler(listener.shopView).post(new AddToCartMessageRunnable(this, r));
			}

			WeShopDetailPageView.getProgressDialog(listener.shopView).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getProgressDialog(listener.shopView).dismiss();
			WeShopDetailPageView.getUiHandler(listener.shopView).post(new AddToCartErrorRunnable(this, e));
		}
	}
}
