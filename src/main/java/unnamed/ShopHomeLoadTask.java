/*
 * Loads the shop home data off the UI thread and then shows it. The constructor opens a progress
 * dialog, and doInBackground builds the home URL from the action parameters, then fetches and
 * parses the response. onPostExecute acts on the mode: 0 starts an activity with the result and
 * action data, 1 starts it for a result, and a negative mode builds a shop home view and adds it
 * to the container. Failures show the server message, or a fixed text when no response was parsed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.WeShopShopHomeView;

/**
 * 加载微店首页
 */
public final class ShopHomeLoadTask extends AsyncTask {
	private Context context;
	private Intent intent;
	private LoadingDialog progressDialog;

	private ShopHomeResponse result;
	private ActionItem action;

	/**
	 * Selects the display path: 0 starts an activity, 1 starts one for a result, and any value
	 * below 0 builds an inline view.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public ShopHomeLoadTask(Context ctx, ActionItem action, int mode,
			InnerItem item, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		context = ctx;
		this.action = action;
		this.mode = mode;
		this.innerItem = item;
		this.container = container;
		this.layoutParams = params;
		// The dialog appears as soon as the task is constructed, before execute is called.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private ShopHomeResponse loadShopHome() {
		try {
			String url = UrlBuilder.getBaseUrl(this.context, "") + "/weshop/shop/wsindex."
					+ UrlBuilder.pageExtension + "?" + this.action.actionParam
					+ UrlBuilder.getCommonParams(this.context);

			// If the request or the parse throws, result keeps its previous value, which is null
			// on a first run, and onPostExecute shows the cannot-get message.
			result = new ShopHomeResponse(HttpClient.request(this.context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();

		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadShopHome();
	}

	@Override
	protected final void onPostExecute(Object object) {
		ShopHomeResponse response = (ShopHomeResponse) object;

		if (result != null) {
			if (result.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ShopHomeIndex", result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the launched activity is kept out of the back stack.
					if (!action.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1)
						((Activity) context).startActivityForResult(intent,
								60234);
				} else {
					WeShopShopHomeView view = new WeShopShopHomeView(context);
					view.setLayoutParams(layoutParams);
					view.setup((BaseActivity) context, action, result);
					container.addView(view);
				}
			} else
				ActionDispatcher.showMessage((Activity) context, result.status.message, result.status);
		} else {
			ActionDispatcher.showMessage((Activity) context, context
					.getString(R.string.text_cannotget_home_index), null);
		}

		progressDialog.dismiss();
		super.onPostExecute(response);
	}
}
