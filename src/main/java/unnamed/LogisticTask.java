/*
 * Background task that fetches logistics info for an action and then shows it. The constructor
 * shows a LoadingDialog at once; doInBackground calls ApiClient.getLogistic with the item's
 * actionParam. onPostExecute then either starts BaseActivity with the result and the action fields
 * as extras, adds a WeShopLogisticView to the container, or shows an error message, and finally
 * dismisses the dialog.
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
import cn.zhui.client2718895.view.WeShopLogisticView;

public final class LogisticTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	/**
	 * 0 starts the activity, 1 starts it for a result with request code 60234, other non-negative
	 * values build the intent without starting it, and negative values show the view inline in
	 * container.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;
	private Intent intent;
	private LogisticResult result;

	@Override
	protected final Object doInBackground(Object[] params) {
		return queryLogistic();
	}

	@Override
	protected final void onPostExecute(Object result) {
		LogisticResult logisticResult = (LogisticResult) result;
		// A null result means the request threw, because queryLogistic swallows exceptions and
		// returns the field still null; it is reported as no network.
		if (logisticResult != null) {
			if (logisticResult.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("LogisticInfo", this.result);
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
					WeShopLogisticView view = new WeShopLogisticView(context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, this.result);
					container.addView(view);
				}
			} else {
				ActionDispatcher.showMessage((BaseActivity) context, logisticResult.status.message, logisticResult.status);
			}
		} else {
			ActionDispatcher.showMessage((Activity) context, context.getString(R.string.no_network), null);
		}

		dialog.dismiss();
		super.onPostExecute(result);
	}

	public LogisticTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = params;
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	private LogisticResult queryLogistic() {
		try {
			this.result = ApiClient.getLogistic(this.context, this.item.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this.result;
	}
}
