/*
 * Fetches the latest messages in the background while a loading dialog is shown. It then either
 * opens BaseActivity with the result or embeds a WeShopMessageLastListView in the given layout.
 * The constructor shows the dialog, so the task has to be created on the UI thread. doInBackground
 * stores the response in result, onPostExecute reads it back, and every branch ends by dismissing
 * the dialog. context must be an Activity, and a BaseActivity when embedding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.WeShopMessageLastListView;

public final class LastMessageLoadTask extends AsyncTask {
    private LoadingDialog progressDialog;
    private Context context;
    private Intent intent;
    /**
     * Written on the worker thread by loadLastMessage and read on the UI thread in onPostExecute;
     * it is the same object that arrives as obj.
     */
    private LastMessageResult result;
    private ActionItem actionItem;
    private InnerItem innerItem;
    private RelativeLayout.LayoutParams layoutParams;
    private LayoutRelative layout;
    private int mode;
    
    public LastMessageLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        // The dialog appears at construction, before execute is called.
        this.progressDialog = LoadingDialog.create(this.context);
        this.progressDialog.show();
    }
    
    @Override
    protected final Object doInBackground(Object[] objs) {
        return this.loadLastMessage();
    }
    
    @Override
    protected final void onPostExecute(Object obj) {
        LastMessageResult lastMsg = (LastMessageResult)obj;
        // Null means the request threw; a non-null result whose status is unsuccessful shows the
        // server's own message instead.
        if (lastMsg != null) {
            if (lastMsg.status.success) {
                // A negative mode embeds the list in the given layout instead of opening an activity
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("LastMsgItemInfo",this.result);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // FLAG_ACTIVITY_NO_HISTORY
                    if (!this.actionItem.keepHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Mode 0 starts the activity plainly. Mode 1 delivers a result to the context
                    // activity's onActivityResult under request code 60234.
                    if (this.mode == 0)
                        this.context.startActivity(this.intent);
                    else if (this.mode == 1)
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                } else {
                    WeShopMessageLastListView view = new WeShopMessageLastListView(this.context);
                    view.setLayoutParams(this.layoutParams);
                    view.setData((BaseActivity) this.context, this.result);
                    layout.addView(view);
                }
            } else {
                ActionDispatcher.showMessage((Activity) this.context, lastMsg.status.message, lastMsg.status);
            }
        } else {
            ActionDispatcher.showMessage((Activity) this.context, this.context.getString(R.string.load_failed), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(obj);
    }
    
    /**
     * Any exception is logged and leaves result null, which onPostExecute turns into the generic
     * load-failed message.
     */
    private LastMessageResult loadLastMessage() {
        try {
            this.result = ApiClient.getLastMessages(this.context, 20, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.result;
    }

}
