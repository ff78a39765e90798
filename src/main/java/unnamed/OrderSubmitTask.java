/*
 * Background task that loads an order confirmation for an action and then shows it. The
 * constructor shows a LoadingDialog at once; queryOrder builds the WsOrderConfirm URL and wraps
 * the HTTP response in an OrderResult. onPostExecute then starts BaseActivity with it, adds a
 * WeShopOrderSubmitView to the container, or shows an error, and finally dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import unnamed.R;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	/**
	 * 0 starts the activity, 1 starts it for a result with request code 60234, other non-negative
	 * values build the intent without starting it, and negative values render the view inline in
	 * container.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;
	private OrderResult result;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] params) {
		return queryOrder();
	}

	@Override
	protected final void onPostExecute(Object result) {
		OrderResult orderResult = (OrderResult) result;
		// Null means the request threw and queryOrder swallowed the exception; it is reported as
		// no network.
		if (orderResult != null) {
			if (orderResult.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WsOrderInfo", this.result);
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					if (!item.keepHistory) {
						// Intent.FLAG_ACTIVITY_NO_HISTORY
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopOrderSubmitView view = new WeShopOrderSubmitView(context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, this.result);
					container.addView(view);
				}
			} else {
				ActionDispatcher.showMessage((Activity) context, orderResult.status.message, orderResult.status);
			}
		} else {
			ActionDispatcher.showMessage((Activity) context, context.getString(R.string.no_network), null);
		}

		dialog.dismiss();
		super.onPostExecute(orderResult);
	}

	public OrderSubmitTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = params;
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	private OrderResult queryOrder() {
		try {
			Context context = this.context;
			String param = this.item.actionParam;
			// actionParam is appended right after the page extension with no "?" added, so it has
			// to carry its own query prefix; the common parameters follow it directly.
			String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/order/WsOrderConfirm." + UrlBuilder.pageExtension + param + UrlBuilder.getCommonParams(context);
			this.result = new OrderResult(HttpClient.request(context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this.result;
	}
}
