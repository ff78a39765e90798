/*
 * Scroll listener that loads the next page when the list is scrolled to its last row.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListView;

//刷新列表监听器
public final class ScrollLoadListener implements OnScrollListener {
    private CListView listView;

    public ScrollLoadListener(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only lists longer than the visible rows qualify. The last row is visible when
        // firstVisibleItem + visibleItemCount equals totalItemCount, e.g. 40 + 10 == 50.
        if (visibleItemCount < totalItemCount) {
            if ((firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != CListView.getLastPosition(listView))) {
                // Storing firstVisibleItem keeps repeated scroll events at the same position from
                // starting another load.
                CListView.setLastPosition(listView, firstVisibleItem);
                if (CListView.getPage(listView) < CListView.getMaxPage(listView) && !CListView.isLoading(listView)) {
                    // Turning refreshing off makes ListUpdateTask append the new page instead of
                    // clearing the lists.
                    CListView.setRefreshing(listView, false);
                    CListView.prepareLoad(listView);
                    CListView.getProgressBar(listView).setVisibility(View.VISIBLE);
                    new Thread(CListView.getLoadTask(listView)).start();
                }
            }
        }
    }
}
