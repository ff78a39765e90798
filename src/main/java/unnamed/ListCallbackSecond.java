/*
 * Same behaviour as ListCallbackFirst: onAction reloads the list view passed to the constructor.
 */
package unnamed;

import cn.zhui.client2718895.view.CListFullView;

public final class ListCallbackSecond implements ActionCallback {

	private CListFullView listView;

	public ListCallbackSecond(CListFullView listView){
		this.listView = listView;
	}

	@Override
	public final void onAction(){
		CListFullView.reloadList(listView);
	}
}
