/*
 * Fetches the user's info on a background thread, then on the UI thread either opens BaseActivity
 * for an action item or adds a user-info view to a container, with a loading dialog shown the
 * whole time. The constructor shows the dialog at once, so the task must be created on the UI
 * thread before it is executed. doInBackground stores the result in the userInfo field and also
 * returns it, so onPostExecute's parameter and the field hold the same object. Failures end with a
 * message, and the dialog is dismissed on every path.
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
import cn.zhui.client2718895.view.WeShopUserInfoView;

/**
 * 显示行动项任务
 * 
 */
public final class ActionLaunchTask extends
        AsyncTask<Object, Integer, Object> {
    private Context context;
    private ActionItem actionItem;
    private UserInfoResult userInfo;
    private String plusParams;
    private InnerItem innerItem;
    /**
     * Used only when mode is negative, together with layoutParams, as the parent of the built
     * view.
     */
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog loadingDialog;
    private Intent intent;
    /**
     * Chooses the outcome in onPostExecute: 0 starts the activity, 1 starts it for a result, and
     * any negative value builds a view in container instead.
     */
    private int mode;

    public ActionLaunchTask(Context context, ActionItem actionItem,
            String plusParams, int mode, InnerItem innerItem,
            LayoutRelative container,
            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.plusParams = plusParams;
        // The dialog is dismissed only at the end of onPostExecute.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();

    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchUserInfo();
    }

    /**
     * 获取用户信息
     */
    private UserInfoResult fetchUserInfo() {
        // Exceptions are printed and swallowed, so a failed load leaves the field unset and the
        // method returns null.
        try {

            userInfo = ApiClient
                    .loadUserInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    @Override
    protected final void onPostExecute(Object result) {
        UserInfoResult userInfo=(UserInfoResult) result;
        // Null means the load threw, which gets the generic action_error text; a non-null result
        // with a failed status shows the server's own message and status instead.
        if (userInfo!=null) {
            if (userInfo.status.success) {
                if (mode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("UserInfo", this.userInfo);
                    intent.putExtra("PlusParams", plusParams);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory the started activity is flagged
                    // FLAG_ACTIVITY_NO_HISTORY, so it leaves the back stack once the user
                    // navigates away; setFlags replaces any earlier flags.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // For mode 1 the context must be an Activity, and 60234 is the request code
                    // that comes back to its onActivityResult.
                    if (mode == 0) {
                        context.startActivity(intent);
                    } else if (mode == 1) {
                        ((Activity) context)
                                .startActivityForResult(
                                        intent,
                                        60234);
                    }
                } else {
                    // Here the context must be a BaseActivity, because setUserInfo casts it.
                    WeShopUserInfoView view = new WeShopUserInfoView(
                            context);
                    view.setLayoutParams(layoutParams);

                    view.setUserInfo((BaseActivity) context,
                            this.userInfo, plusParams);
                    container.addView(view);
                }

            } else {
                ActionDispatcher.showMessage((Activity) context,
                        userInfo.status.message,
                        userInfo.status);
            }
        } else {
            ActionDispatcher.showMessage((Activity) context,
                    context.getString(R.string.action_error), null);
        }
        // Runs after every branch, so the loading dialog from the constructor always closes.
        loadingDialog.dismiss();
        super.onPostExecute(userInfo);
    }
}
