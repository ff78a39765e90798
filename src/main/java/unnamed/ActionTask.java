package unnamed;

import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;

/**
 * Runs an action that the server carries out for the signed-in user (its kind and parameters) and
 * shows the server's answer: its message, or the message screen when it offers actions.
 */
public final class ActionTask extends AsyncTask<Object, Integer, ResponseWrapper> {
    private final BaseActivity activity;
    private final ActionItem item;
    private final LoadingDialog loadingDialog;

    /** The answer is a message in every mode, so mode, inner item and container are not used. */
    public ActionTask(BaseActivity activity, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        this.activity = activity;
        this.item = item;
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
    }

    @Override
    protected ResponseWrapper doInBackground(Object... params) {
        try {
            return new ResponseWrapper(HttpClient.request(activity, ApiClient.absolute(activity, "/weshop/user/WsUserAction."
                    + UrlBuilder.pageExtension, "ActionType=" + item.actionType + "&" + item.actionParam), 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ResponseWrapper answer) {
        loadingDialog.dismiss();
        if (answer == null) ActionDispatcher.showMessage(activity, activity.getString(R.string.action_error), null);
        else ActionDispatcher.showMessage(activity, answer.status.message, answer.status);
    }
}
