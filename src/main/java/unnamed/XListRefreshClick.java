/*
 * Click handler that asks the given list view to refresh each time its view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.component.XListView;

public final class XListRefreshClick implements View.OnClickListener {
	public XListRefreshClick(XListView listView) {
		this.listView = listView;
	}
	
	@Override public void onClick(View v) {
		listView.refresh();
	}
	
	private XListView listView;
}
