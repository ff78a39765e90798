/*
 * Opens the pay activity for an action: it takes a TID or toUID number from the action's
 * "&"-separated parameters, starts WeShopPayActivity for request code 60234, and closes the
 * loading dialog when done.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.WeShopPayActivity;

public final class WeShopPayTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	private LoadingDialog dialog;

	@Override
	protected final Object doInBackground(Object[] params) {
		long toUID = 0L;
		long tid = 0L;

		// Only the first TID or toUID parameter found is used
		String[] args = this.item.actionParam.split("&");
		// Matching is by substring and stops at the first hit, so only one of TID and toUID is
		// ever set; e.g. "TID=12&toUID=5" gives tid 12 and toUID 0.
		for (int i = 0; i < args.length; i++) {
			if (args[i].indexOf("TID") >= 0) {
				tid = Long.parseLong(args[i].split("=")[1]);
				break;
			}

			if (args[i].indexOf("toUID") >= 0) {
				toUID = Long.parseLong(args[i].split("=")[1]);
				break;
			}
		}

		Intent intent = new Intent(context, WeShopPayActivity.class);
		intent.putExtra("TID", tid);
		intent.putExtra("toUID", toUID);
		intent.putExtra("ResultCode", 60235);
		((BaseActivity) this.context).startActivityForResult(intent, 60234);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		dialog.dismiss();
		super.onPostExecute(result);
	}

	public WeShopPayTask(Context context, ActionItem item) {
		this.context = context;
		this.item = item;
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}
}
