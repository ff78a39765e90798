/*
 * Fetches receiver address info in the background. It then either opens a BaseActivity screen
 * carrying that info or adds an address management view inline. The loading dialog opens in the
 * constructor and is dismissed in onPostExecute on every outcome. A null result shows the
 * load_failed message, and an unsuccessful status shows its own message. The context must be an
 * Activity for messages and results, and a BaseActivity for the inline view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressLoadTask extends
		AsyncTask {
	private Context context;
	private ActionItem item;
	private int requestCode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog progressDialog;
	private ReceiverInfo receiverInfo;
	private Intent intent;

	public ReceiverAddressLoadTask(Context context, ActionItem item,
			int requestCode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.requestCode = requestCode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog is shown during construction, so the task must be created on the main thread.
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	protected final Object doInBackground(Object[] params) {
		return loadReceiverInfo();
	}

	/**
	 * An exception is printed and swallowed, leaving receiverInfo as it was, null on a fresh task,
	 * which onPostExecute reports as a load failure.
	 */
	private ReceiverInfo loadReceiverInfo() {
		try {
			this.receiverInfo = ApiClient.fetchReceiverInfo(this.context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.receiverInfo;
	}

	protected final void onPostExecute(Object result) {
		ReceiverInfo receiverInfo = (ReceiverInfo) result;
		if (receiverInfo != null) {
			if (receiverInfo.status.success) {
				// 0 starts the activity, 1 starts it for a result, a negative value shows the view inline
				if (this.requestCode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent
							.putExtra("ReceiverInfo", this.receiverInfo);
					this.intent.putExtra("ActionItem", this.item);
					this.intent.putExtra("ZID", this.item.zid);
					this.intent.putExtra("ActionID", this.item.actionId);
					this.intent.putExtra("SourceID", this.item.sourceId);
					this.intent.putExtra("ActionParam", this.item.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);

					// setFlags replaces any existing flags, so the intent carries only
					// FLAG_ACTIVITY_NO_HISTORY when history is not kept.
					if (!this.item.keepHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.requestCode == 0)
						this.context.startActivity(this.intent);
					else if (this.requestCode == 1) {
						((Activity) this.context)
								.startActivityForResult(this.intent, 60234);
					}
				} else {
					// The inline view is sized by the given layoutParams and appended to the
					// container.
					WeShopReceiverAddressMgtView receiverAddressMgtView = new WeShopReceiverAddressMgtView(
							this.context);
					receiverAddressMgtView.setLayoutParams(this.layoutParams);
					receiverAddressMgtView.bind(
							(BaseActivity) this.context, this.receiverInfo);
					this.container.addView(receiverAddressMgtView);
				}
			} else {
				ActionDispatcher.showMessage((Activity) this.context,
						receiverInfo.status.message, receiverInfo.status);
			}
		} else {
			ActionDispatcher.showMessage((Activity) this.context, this.context
					.getString(R.string.load_failed), null);
		}

		// Dismissed after every branch, including both failure messages.
		this.progressDialog.dismiss();
		super.onPostExecute(receiverInfo);
	}
}
