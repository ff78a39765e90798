/*
 * On click, restarts the grid's loading for the clicked item. It resets to page 1, puts the item's
 * parameter into the action, marks the grid as loading, shows the dialog and starts the grid's
 * worker on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListGridView;

final class GridItemClickListener implements View.OnClickListener {
	
	private GridItem item;
	
	private GridItemAdapter adapter;
	
	GridItemClickListener(GridItemAdapter adapter, GridItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		CListGridView.setPage(adapter.gridView, 1);
		CListGridView.getActionItem(adapter.gridView).actionParam = item.param;
		
		CListGridView.setLoading(adapter.gridView, true);
		
		CListGridView.getLoadingDialog(adapter.gridView).show();
		
		new Thread(CListGridView.getWorker(adapter.gridView)).start();		
	}
}
