/*
 * Loads list data for an action in the background and then shows it. The constructor creates and
 * shows a loading dialog. doInBackground fetches page 1 with 20 entries, using the action's
 * actionParam. onPostExecute then either opens a BaseActivity carrying the response and the
 * action's fields, or builds a WeShopPersonalCenterView and adds it to the container. A failed
 * status or a null response shows a message, and the dialog is dismissed at the end.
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
import cn.zhui.client2718895.view.WeShopPersonalCenterView;

/**
 * 异步加载页面
 */
public final class HomePageLoadTask extends AsyncTask {
	
	private ActionItem actionItem;
	private InnerItem innerItem;
	private Intent intent;
	private Context context;
	/**
	 * 0 calls startActivity, and 1 calls startActivityForResult with request code 60234, which
	 * needs context to be an Activity. A negative value embeds the view in container instead,
	 * which needs a BaseActivity context.
	 */
	private int displayMode;
	private LoadingDialog progressDialog;
	/**
	 * loadHomePage sets this on the background thread and onPostExecute reads it; it stays null
	 * when the fetch throws.
	 */
	private KidsListResponse homePage;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadHomePage();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		if (homePage != null) {
			if (homePage.status.success) {
				if (displayMode >= 0) {
					this.intent = new Intent(context, BaseActivity.class);
					this.intent.putExtra("HomePage", homePage);
					this.intent.putExtra("ActionItem", actionItem);
					this.intent.putExtra("ZID", actionItem.zid);
					this.intent.putExtra("ActionID", actionItem.actionId);
					this.intent.putExtra("SourceID", actionItem.sourceId);
					this.intent.putExtra("ActionParam", actionItem.actionParam);
					this.intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the new activity gets FLAG_ACTIVITY_NO_HISTORY, so it
					// is not kept on the back stack once the user leaves it.
					if (!actionItem.keepHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (displayMode == 0) {
						context.startActivity(intent);
					} else if (displayMode == 1) {
						((Activity) context).startActivityForResult(
								intent, 60234
						);
					}
				} else {
					WeShopPersonalCenterView personalCenterView
							= new WeShopPersonalCenterView(context);
					personalCenterView.setLayoutParams(layoutParams);
					personalCenterView.bindHomePage(
							(BaseActivity) context,
							actionItem,
							homePage);
					container.addView(personalCenterView);
				}
			} else {
				ActionDispatcher.showMessage(
						(Activity) context,
						homePage.status.message,
						homePage.status);
			}
		} else {
			ActionDispatcher.showMessage(
					(Activity) context,
					context.getString(R.string.error_unknown),
					null);
		}
		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}
	
	public HomePageLoadTask(Context context, ActionItem actionItem, int displayMode,
			InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.displayMode = displayMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}
	
	private KidsListResponse loadHomePage() {
		try {
			homePage = ApiClient.fetchKidsList(context, actionItem.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
		return this.homePage;
	}
}
