/*
 * Starts loading the grid's next page when the user scrolls to the bottom and more pages remain.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client2718895.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener
{
	private CListGridImgTxtView gridView;

	public GridScrollListener(CListGridImgTxtView gridView)
	{
		this.gridView = gridView;
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// When every item is already visible there is nothing to scroll toward.
		if (visibleItemCount >= totalItemCount)
			return;
		// Example: first 12 plus 8 visible equals 20 total, 12 differs from the recorded position,
		// page 1 is below page count 3, and nothing is loading, so a load starts.
		if ((firstVisibleItem + visibleItemCount == totalItemCount)
				&& (firstVisibleItem != CListGridImgTxtView.getLastPosition(this.gridView))
				&& (CListGridImgTxtView.getPage(this.gridView) < CListGridImgTxtView.getPageCount(this.gridView))
				&& (!CListGridImgTxtView.isLoading(this.gridView)))
		{
			// Recording the position keeps further scroll events at the same spot from starting a
			// second load.
			CListGridImgTxtView.setLastPosition(this.gridView, firstVisibleItem);
			CListGridImgTxtView.setLoading(this.gridView, true);
			CListGridImgTxtView.prepareLoad(this.gridView);
			CListGridImgTxtView.getLoadingDialog(this.gridView).show();
			new Thread(CListGridImgTxtView.getWorker(this.gridView)).start();
		}
	}
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
}
