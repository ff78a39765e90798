/*
 * Click listener for a dialog whose entries are the response's actions, followed by one retry
 * entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client2718895.view.CListView;

//DialogInterface.OnClickListener这个接口是dialog的点击事件接口
public final class ItemClickListener implements DialogInterface.OnClickListener {
    private Context context;
    private CharSequence[] items;
    private CListView listView;
    private ResponseResult response;

    public ItemClickListener(CListView listView, ResponseResult result, Context context, CharSequence[] items) {
        this.listView = listView;
        this.response = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indices below actions.size() dispatch that action. The index equal to actions.size()
        // restarts the load on a new thread unless retryDisabled is set. With 2 actions, 0 and 1
        // dispatch and 2 retries; higher indices do nothing.
        if (which < response.actions.size()) {
            ActionDispatcher.dispatch(context, response.actions.get(which), null);
        } else if ((which == response.actions.size()) && !response.retryDisabled) {
            new Thread(CListView.getLoadTask(listView)).start();
        }
    }
}
