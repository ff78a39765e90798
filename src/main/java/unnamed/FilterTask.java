/*
 * AsyncTask that shows a loading dialog as soon as it is constructed and fetches the first rows of
 * the action's list in the background. Back on the UI thread, it closes the dialog and then either
 * reports the failure or passes the same action to CListView.open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.CListView;

/**
 * Loads the signed-in user's list that the action's "FilterType=" picks and opens it as a list
 * screen (mode 0 started, 1 for result 60234, below 0 embedded); a refusal shows its message.
 */
public final class FilterTask extends AsyncTask<Object, Integer, QueryResult> {
    private final Context context;
    private final ActionItem item;
    private final int mode;
    private final InnerItem inner;
    private final LayoutRelative container;
    private final RelativeLayout.LayoutParams params;
    private final LoadingDialog loadingDialog;

    public FilterTask(Context context, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.inner = inner;
        this.container = container;
        this.params = params;
        // An empty url is replaced with the default filter page. This changes the caller's
        // ActionItem, so the later CListView.open sees the filled-in url.
        if (item.url.length() == 0) item.url = "/weshop/user/WsUserFilter." + UrlBuilder.pageExtension;
        // The dialog shows during construction, so build the task on the UI thread and always
        // execute it; only onPostExecute dismisses the dialog.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    @Override
    protected QueryResult doInBackground(Object... args) {
        try {
            // Requests page 1 with 20 rows and empty filter text. Any exception is printed and
            // turned into null, which onPostExecute reports as the generic action error.
            return ApiClient.loadList(context, item, "", 1, 20, false);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(QueryResult result) {
        loadingDialog.dismiss();
        // Both message branches cast context to Activity, so the context passed in must be an
        // Activity.
        if (result == null)
            ActionDispatcher.showMessage((Activity) context, context.getString(R.string.action_error), null);
        else if (!result.status.success)
            ActionDispatcher.showMessage((Activity) context, result.status.message, result.status);
        else CListView.open(context, item, mode, inner, container, params);
    }
}
