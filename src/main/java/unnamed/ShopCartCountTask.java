/*
 * Background task that fetches the shopping cart item count, stores it in
 * MyApplication.shopCartCount and refreshes the display it was given. It shows no loading dialog,
 * and failures surface as messages.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2718895.MyApplication;
import unnamed.R;

public final class ShopCartCountTask extends AsyncTask {
	private Context context;
	private TextView badge;
	private ShopCartAdapter adapter;
	private ShopCartCountResult result;

	@Override
	protected final Object doInBackground(Object[] params) {
		return queryShopCartCount();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ShopCartCountResult shopCartCountResult = (ShopCartCountResult) result;

		// Null means the request threw and the exception was swallowed; it is shown as no network.
		if (shopCartCountResult != null) {
			if (shopCartCountResult.status.success) {
				MyApplication.shopCartCount = this.result.count;

				// The badge is only touched when no adapter was given; with an adapter, the list
				// is refreshed below instead.
				if (this.badge != null && this.adapter == null) {
					// A count of zero or less hides the badge; e.g. a count of 3 shows "3".
					if (this.result.count > 0) {
						// View.VISIBLE
						this.badge.setVisibility(View.VISIBLE);
						this.badge.setText("" + this.result.count);
					} else {
						// View.GONE
						this.badge.setVisibility(View.GONE);
					}
				}

				if (this.adapter != null) {
					this.adapter.notifyDataSetChanged();
				}
			} else {
				ActionDispatcher.showMessage((Activity) context, shopCartCountResult.status.message, shopCartCountResult.status);
			}
		} else {
			ActionDispatcher.showMessage((Activity) context, context.getString(R.string.no_network), null);
		}

		super.onPostExecute(shopCartCountResult);
	}

	public ShopCartCountTask(Context context, TextView badge, ShopCartAdapter adapter) {
		this.context = context;
		this.badge = badge;
		this.adapter = adapter;
	}

	private ShopCartCountResult queryShopCartCount() {
		try {
			Context context = this.context;
			// The "?" is added here because no other query string comes before the common
			// parameters.
			String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsShopCartListSimple." + UrlBuilder.pageExtension + "?" + UrlBuilder.getCommonParams(context);
			this.result = new ShopCartCountResult(HttpClient.request(context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this.result;
	}
}
