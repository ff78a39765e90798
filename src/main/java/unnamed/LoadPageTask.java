/*
 * Fetches a module page in the background, then either opens it in a new activity or places it in
 * a given layout, depending on mode. The constructor creates and shows a loading dialog, so it
 * must run on the UI thread. onPostExecute dismisses that dialog after every branch. Mode 0 starts
 * the activity, mode 1 starts it for a result, and a negative mode builds a ModulePageView inside
 * the layout. A failed status or a null result is shown as a message instead.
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
import cn.zhui.client2718895.view.ModulePageView;

public final class LoadPageTask extends
		AsyncTask<Object, Object, ModulePage> {

	private Intent intent;

	private Context context;

	private ActionItem actionItem;

	private int mode;

	private InnerItem innerItem;

	private LoadingDialog loadingDialog;

	private LayoutRelative layout;

	private RelativeLayout.LayoutParams layoutParams;

	// appended to the action param to complete the request
	private String suffix;

	/**
	 * Set by fetchPage on the worker thread and read in onPostExecute on the UI thread.
	 */
	private ModulePage result;

	@Override
	protected final ModulePage doInBackground(Object[] params) {
		return fetchPage();
	}

	@Override
	protected final void onPostExecute(ModulePage resultPage) {

		// Reads the field, which holds the same value that doInBackground returned.
		if (result != null) {
			if (result.status.success) {
				if (mode >= 0) {

					intent = new Intent(context, BaseActivity.class);

					intent.putExtra("ModulePage", result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Without keepHistory the new activity gets NO_HISTORY, so it leaves the back
					// stack once the user navigates away from it.
					if (actionItem.keepHistory)
						;
					else
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					// Mode 1 needs the context to be an Activity, because it is cast to one there.
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {

						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					// A negative mode places the page inside the layout, using the params given to
					// the constructor.
					ModulePageView pageView = new ModulePageView(context);
					pageView.setLayoutParams(layoutParams);
					
					pageView.bind((BaseActivity) context, actionItem, result);

					layout.addView(pageView);
				}
			} else {
				ActionDispatcher.showMessage((Activity) context, result.status.message,
						result.status);
			}
		} else { // result == null
			ActionDispatcher.showMessage((Activity) context,
					context.getString(R.string.request_failed), null);
		}

		// Runs after every branch, so the dialog opened in the constructor is closed whatever the
		// result.
		loadingDialog.dismiss();

		super.onPostExecute(resultPage);
	}

	public LoadPageTask(Context context, ActionItem item, String suffix,
			int mode, InnerItem innerItem, LayoutRelative layoutView,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		actionItem = item;
		this.mode = mode;
		this.innerItem = innerItem;
		layout = layoutView;
		this.layoutParams = layoutParams;
		this.suffix = suffix;

		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	private ModulePage fetchPage() {

		try {
			// The suffix is joined to the action param with nothing in between; for example, param
			// "a=1" and suffix "&p=2" give "a=1&p=2".
			result = ApiClient.requestPage(context, actionItem.url,
					actionItem.actionParam + suffix);
		} catch (Exception e) {
			// The exception is printed and result is not assigned; onPostExecute reports a null
			// result as a failed request.
			e.printStackTrace();
		}

		return result;
	}
}
