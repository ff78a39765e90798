/*
 * ResultFetchTask posts this task to the list view's handler. It empties both the items and tips
 * lists, stores the fetched result and updates the views, so the result replaces the old entries.
 */
package unnamed;

import cn.zhui.client2718895.view.CListView;

//结果查询更新线程
final class ResultUpdateTask implements Runnable {
    private ResultFetchTask parent;
    private QueryResult result;

    ResultUpdateTask(ResultFetchTask task, QueryResult result) {
        this.parent = task;
        this.result = result;
    }

    @Override
    public final void run() {
        CListView.getItems(parent.parent.listView).clear();
        CListView.getTips(parent.parent.listView).clear();
        CListView.setQueryResult(parent.parent.listView, result);
        CListView.updateViews(parent.parent.listView);
    }
}
