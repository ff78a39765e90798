/*
 * Applies the list view's latest query result to its widgets. It hides the progress bar,
 * optionally clears the old entries, then appends either the plain items (items list,
 * ItemListAdapter2) or the grid items (tips list, TipListAdapter). It then either redraws the
 * existing adapter or installs a new one. Last, it clears the loading flag and passes the result
 * to the activity's onResult.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListView;

//列表更新线程
public final class ListUpdateTask implements Runnable {
    private CListView listView;

    public ListUpdateTask(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        CListView.getProgressBar(listView).setVisibility(View.GONE);
        // A refresh discards the current entries so the new result replaces them instead of being
        // appended.
        if (CListView.isRefreshing(listView)) {
            CListView.getItems(listView).clear();
            CListView.getTips(listView).clear();
        } else {
            // When the last item is an ItemEntry and there is only one page, the adapter already
            // in the list view is rebound to the items list and redrawn.
            if ((CListView.getItems(listView).size() > 0) && (CListView.getItems(listView).get(CListView.getItems(listView).size() - 1) instanceof ItemEntry) && (CListView.getMaxPage(listView) == 1)) {
                CListView.setItemAdapter(listView, (ItemListAdapter2) CListView.getListView(listView).getAdapter());
                CListView.getItemAdapter(listView).items = CListView.getItems(listView);
                CListView.getItemAdapter(listView).notifyDataSetChanged();
            }
            // The same rebind for the tips list when its last entry is a TipEntry and there is one
            // page; the cast expects the current adapter to be a TipListAdapter.
            if ((CListView.getTips(listView).size() > 0) && (CListView.getTips(listView).get(CListView.getTips(listView).size() - 1) instanceof TipEntry) && (CListView.getMaxPage(listView) == 1)) {
                TipListAdapter adapter = (TipListAdapter) CListView.getListView(listView).getAdapter();
                adapter.items = CListView.getTips(listView);
                adapter.notifyDataSetChanged();
            }
        }
        // With both lists empty, the result's position goes to updatePosition. Otherwise it is
        // only stored as the last position, which ScrollLoadListener compares with
        // firstVisibleItem.
        if ((CListView.getItems(listView).size() <= 0) && (CListView.getTips(listView).size() <= 0)) {
            listView.updatePosition(CListView.getQueryResult(listView).position);
        } else {
            CListView.setLastPosition(listView, CListView.getQueryResult(listView).position);
        }

        // Plain items take precedence: grid items are used only when the result has no plain
        // items.
        if (CListView.getQueryResult(listView).items.size() > 0) {

            for (ItemData item : CListView.getQueryResult(listView).items) {
                CListView.getItems(listView).add(item);
            }
            // Pages after the first reuse the adapter already set and only redraw it; any
            // exception there, such as an adapter of another type, is ignored.
            if (CListView.getPage(listView) > 1) {
                try {
                    CListView.setItemAdapter(listView, (ItemListAdapter2) CListView.getListView(listView).getAdapter());
                    CListView.getItemAdapter(listView).items = CListView.getItems(listView);
                    CListView.getItemAdapter(listView).notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // The first page installs a new adapter over the whole items list.
                CListView.setItemAdapter(listView, new ItemListAdapter2(listView, CListView.getActivity(listView), CListView.getInflater(listView), CListView.getItems(listView)));
                CListView.getListView(listView).setAdapter(CListView.getItemAdapter(listView));
            }
        } else if (CListView.getQueryResult(listView).gridItems.size() > 0) {
            for (GridItem entry : CListView.getQueryResult(listView).gridItems) {
                CListView.getTips(listView).add(entry);
            }
            if (CListView.getPage(listView) > 1) {
                try {
                    TipListAdapter adapter = (TipListAdapter) CListView.getListView(listView).getAdapter();
                    adapter.items = CListView.getTips(listView);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListView.getListView(listView).setAdapter(new TipListAdapter(listView, CListView.getActivity(listView), CListView.getInflater(listView), CListView.getTips(listView)));
            }
        }
        // The loading flag is cleared before the activity is notified.
        CListView.setLoading(listView, false);
        CListView.getActivity(listView).onResult(CListView.getQueryResult(listView));
    }
}
