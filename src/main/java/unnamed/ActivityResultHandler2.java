/*
 * Handles a returned activity result: for request code 60234 on a LIST action it empties the list
 * adapter and redraws the empty list, then starts a background ResultFetchTask that refills it.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.view.CListView;

//结果处理触发器
public final class ActivityResultHandler2 implements ActivityResultListener {
    private ActionItem action;
    final CListView listView;

    public ActivityResultHandler2(CListView listView, ActionItem action) {
        this.listView = listView;
        this.action = action;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 60234) {
            if (action.actionType == ActionDispatcher.LIST) {
                CListView.getItemAdapter(listView).items.clear();
                CListView.getItemAdapter(listView).notifyDataSetChanged();
                // ResultFetchTask reaches the list view back through this handler's listView
                // field.
                new Thread(new ResultFetchTask(this)).start();
            }
        }
    }
}
