package unnamed;

import cn.zhui.client2718895.view.CListFullView;

public final class ListCallbackFirst implements ActionCallback {

	private CListFullView listView;

	public ListCallbackFirst(CListFullView l){
		this.listView = l;
	}

	@Override
	public final void onAction(){
		CListFullView.reloadList(listView);
	}
}
