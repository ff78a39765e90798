/*
 * Data callback whose onData refreshes, rather than reloads, the list view it was built with.
 */
package unnamed;

import cn.zhui.client2718895.view.CListFullView;

public final class ListRefreshCallback implements OnDataCallback {
	
	private CListFullView listView;

	public ListRefreshCallback(CListFullView listView){
		this.listView = listView;
	}

	@Override
	public final void onData() {
	  CListFullView.refreshList(listView);	
	}
}
