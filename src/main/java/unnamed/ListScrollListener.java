/*
 * Loads the next page of a list when the user scrolls to its bottom.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListFullView;

public final class ListScrollListener implements OnScrollListener {

	private CListFullView listView;

	public ListScrollListener(CListFullView listView){
		this.listView = listView;
	}
	
	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Fires only when the list is longer than the screen, the last item is visible, and the first
    // visible position differs from the last trigger; e.g. first 10 + 5 visible == 15 total, with
    // 5 < 15.
    if(visibleItemCount<totalItemCount && firstVisibleItem+visibleItemCount == totalItemCount && firstVisibleItem != CListFullView.getLastFirstVisible(listView)){
    	CListFullView.setLastFirstVisible(listView, firstVisibleItem);
    	// No further load starts past the last page or while a load is already running.
    	if(CListFullView.getPage(listView) < CListFullView.getPageCount(listView) && !CListFullView.isLoading(listView)){
    		CListFullView.setRefreshing(listView, false);
    		CListFullView.nextPage(listView);
  	  	  CListFullView.getFooterView(listView).setVisibility(View.VISIBLE);
  	  	  new Thread(CListFullView.getLoadRunnable(listView)).start();
    	}
    }
	}
}
