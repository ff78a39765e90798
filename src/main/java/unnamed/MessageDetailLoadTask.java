/*
 * Fetches a message history in the background while a loading dialog is shown. It then either
 * opens BaseActivity with the result or embeds a WeShopMessageHistroyListView, which also receives
 * the action item. The constructor shows the dialog, so the task has to be created on the UI
 * thread. loadMessage stores the response in message, onPostExecute reads it back, and every
 * branch ends by dismissing the dialog. context must be an Activity, and a BaseActivity when
 * embedding or when the status is unsuccessful.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.WeShopMessageHistroyListView;

public final class MessageDetailLoadTask extends AsyncTask {
    private LoadingDialog progressDialog;
    private Context context;
    private Intent intent;
    /**
     * Written on the worker thread by loadMessage and read on the UI thread in onPostExecute; it
     * is the same object that arrives as obj.
     */
    private MessageResult message;
    private ActionItem actionItem;
    private InnerItem innerItem;
    private RelativeLayout.LayoutParams layoutParams;
    private LayoutRelative layout;
    private int mode;
    
    public MessageDetailLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.layout = layout;
        this.layoutParams = layoutParams;
        this.progressDialog = LoadingDialog.create(this.context);
        // The dialog appears at construction, before execute is called.
        this.progressDialog.show();
    }
    
    @Override
    protected final Object doInBackground(Object[] objs) {
        return this.loadMessage();
    }
    
    @Override
    protected final void onPostExecute(Object obj) {
        MessageResult msg = (MessageResult)obj;
        if (msg != null) {
            if (msg.status.success) {
                // A negative mode embeds the list in the given layout instead of opening an activity
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("Message", this.message);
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
                    WeShopMessageHistroyListView view = new WeShopMessageHistroyListView(this.context);
                    view.setLayoutParams(this.layoutParams);
                    view.setData((BaseActivity) this.context, this.message, this.actionItem);
                    this.layout.addView(view);
                }
            } else {
                // Here context must be a BaseActivity, not just an Activity, or the cast throws.
                ActionDispatcher.showMessage((BaseActivity) this.context, this.message.status.message, this.message.status);
            }
        } else {
            // A null result means the request threw, so only the generic load-failed text is
            // shown.
            ActionDispatcher.showMessage((Activity) this.context, this.context.getString(R.string.load_failed), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(obj);
    }
    
    /**
     * Any exception is logged and leaves message null, which onPostExecute turns into the
     * load-failed message.
     */
    private MessageResult loadMessage() {
        try {
            // The triggering action's actionParam is passed to the request.
            this.message = ApiClient.getMessageHistory(this.context, this.actionItem.actionParam, 10, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

}
