/*
 * When data arrives, it hands the list view's current query result to its activity's onResult, on
 * whichever thread calls onData.
 */
package unnamed;

import cn.zhui.client2718895.view.CListView;

//CList更新数据列表回掉
public final class DataLoadCallback implements OnDataCallback {
    private CListView listView;

    public DataLoadCallback(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onData() {
        CListView.getActivity(listView).onResult(CListView.getQueryResult(listView));
    }
}
