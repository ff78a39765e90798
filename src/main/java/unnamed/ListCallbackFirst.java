/*
 * Action callback whose onAction reloads the list view it was created with.
 */
package unnamed;

import cn.zhui.client2718895.view.CListFullView;

public final class ListCallbackFirst implements ActionCallback {

	private CListFullView listView;

	public ListCallbackFirst(CListFullView listView){
		this.listView = listView;
	}

	@Override
	public final void onAction(){
		CListFullView.reloadList(listView);
	}
}
