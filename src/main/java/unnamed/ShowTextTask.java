/*
 * Runs on the list view's handler after a load returns an unsuccessful status. It passes the
 * status to showResult, then replaces the list's adapter with a one-row text adapter showing the
 * status message.
 */
package unnamed;

import cn.zhui.client2718895.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class ShowTextTask implements Runnable
{
	private ListLoader loader;
	private ResponseResult state;
	private String text;

	ShowTextTask(ListLoader loadTask, ResponseResult result, String text)
	{
		this.loader = loadTask;
		this.state = result;
		this.text = text;
	}

	@Override
	public final void run()
	{
		this.loader.listView.showResult(this.state);
		ArrayList list = new ArrayList();
		HashMap map = new HashMap();
		// The key "text" matches the from array given to TextAdapter, which pairs it with
		// R.id.item_text.
		map.put("text", this.text);
		list.add(map);
		TextAdapter adapter = new TextAdapter(CListFullView.getActivity(this.loader.listView), list, R.layout.listitem_text, new String[] { "text" }, new int[] { R.id.item_text });
		CListFullView.getListView(this.loader.listView).setAdapter(adapter);
	}
}
