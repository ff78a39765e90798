/*
 * When the action callback fires, it passes the list view's current activity back into
 * CListView.setActivity, reapplying the same activity.
 */
package unnamed;

import cn.zhui.client2718895.view.CListView;

//适配器更新列表回调
public final class AdapterRefreshCallback implements ActionCallback {
    private CListView listView;

    public AdapterRefreshCallback(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onAction() {
        CListView.setActivity(listView, CListView.getActivity(listView));
    }
}
