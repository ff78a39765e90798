package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;

/**
 * Runs an action: routes its kind (ActionItem.actionType) to the loader task that opens its
 * screen. The kinds below are the ones the server sends for routes the client code leaves open.
 */
public final class ActionDispatcher {
    /** A module page (LoadPageTask, ActionItem.url). */
    public static final int MODULE_PAGE = 20;
    /** A plain link (ActionItem(ActionLink)). */
    public static final int LINK = 21;

    private ActionDispatcher() {}

    public static void dispatch(Context context, ActionItem item, InnerItem inner) {
        dispatch(context, item, inner, null, null);
    }

    /**
     * With a container the loaded view is embedded into it (mode -1); from an activity the screen
     * is opened for result 60234 (mode 1); otherwise it is started (mode 0).
     */
    public static void dispatch(Context context, ActionItem item, InnerItem inner, LayoutRelative container,
            RelativeLayout.LayoutParams params) {
        if (item == null) return;
        int mode = container != null ? -1 : context instanceof Activity ? 1 : 0;
        switch (item.actionType) {
        case MODULE_PAGE:
            new LoadPageTask(context, item, "", mode, inner, container, params).execute();
            break;
        case LINK:
            // a link to a module page (a search result) opens as one
            if (item.url.indexOf("/content/ModulePage.") >= 0)
                new LoadPageTask(context, item, "", mode, inner, container, params).execute();
            else
                Toast.makeText(context, R.string.action_unsupported, Toast.LENGTH_SHORT).show();
            break;
        default:
            ApiClient.log("ActionDispatcher", "no route for kind " + item.actionType);
            Toast.makeText(context, R.string.action_unsupported, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows a server message: a plain dialog, or the message screen when it offers actions. */
    public static void showMessage(Activity activity, String message, ResponseResult status) {
        activity.runOnUiThread(new ResultDialogTask(status, activity, message));
    }
}
