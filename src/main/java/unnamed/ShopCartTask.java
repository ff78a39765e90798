/*
 * Background task that loads the shopping cart list and then shows it. The constructor shows a
 * LoadingDialog at once; doInBackground calls ApiClient.getShopCartList. onPostExecute then starts
 * BaseActivity with the list under "ShopCartListInfo" plus the action extras, adds a
 * WeShopCartView to the container, or shows an error message, and finally dismisses the dialog.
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
import cn.zhui.client2718895.view.WeShopCartView;

public final class ShopCartTask extends AsyncTask {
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
	private Intent intent;
	private ShopCartResult result;

	@Override
	protected final Object doInBackground(Object[] params) {
		return queryShopCart();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ShopCartResult shopCartResult = (ShopCartResult) result;
		// A null result means queryShopCart caught an exception and left the field null; it is
		// reported as no network.
		if (shopCartResult != null) {
			if (shopCartResult.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ShopCartListInfo", this.result);
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the started activity is not kept in the back stack once
					// the user leaves it.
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
					WeShopCartView view = new WeShopCartView(context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, this.result);
					container.addView(view);
				}
			} else {
				ActionDispatcher.showMessage((Activity) context, shopCartResult.status.message, shopCartResult.status);
			}
		} else {
			ActionDispatcher.showMessage((Activity) context, context.getString(R.string.no_network), null);
		}

		dialog.dismiss();
		super.onPostExecute(shopCartResult);
	}

	public ShopCartTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = params;
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	private ShopCartResult queryShopCart() {
		try {
			this.result = ApiClient.getShopCartList(this.context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this.result;
	}
}
