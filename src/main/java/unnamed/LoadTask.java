/*
 * Background loader for one page of the list, started on a new thread by ScrollLoadListener,
 * ItemClickListener and RetryOnClickListener. It asks ApiClient for up to 50 entries for the
 * current query and page, stores the result in the list view and updates its views. A failed
 * status posts ShowListTask with the status message; an exception posts ErrorDialogTask2.
 */
package unnamed;

import cn.zhui.client2718895.view.CListView;

//列表加载线程
public final class LoadTask implements Runnable {
    final CListView listView;

    public LoadTask(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        // Set before the request so no second load starts meanwhile; it is cleared again if an
        // exception occurs.
        CListView.setLoading(listView, true);
        try {
            // The ended flag is reset at the start of every request.
            CListView.setEnded(listView, false);
            CListView.setQueryResult(listView, ApiClient.loadList(CListView.getActivity(listView), CListView.getQuery(listView), "", CListView.getPage(listView), 50, CListView.useCache(listView)));
            if (!CListView.getQueryResult(listView).status.success) {
                ResponseResult response = CListView.getQueryResult(listView).status;
                String text = CListView.getQueryResult(listView).status.message;
                CListView.getHandler(listView).post(new ShowListTask(this, response, text));
                return;
            }
            // On success the loading flag stays set here; ListUpdateTask clears it after applying
            // the result.
            CListView.updateViews(listView);
        } catch (Exception e) {
            CListView.setLoading(listView, false);
            CListView.getHandler(listView).post(new ErrorDialogTask2(this, e));
        }
    }
}
