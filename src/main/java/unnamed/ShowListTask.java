/*
 * LoadTask posts this task when the response status reports failure. It lets the list view present
 * the response, then replaces the list contents with a single text row showing the status message.
 */
package unnamed;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CListView;

import java.util.ArrayList;
import java.util.HashMap;

final class ShowListTask implements Runnable {
    private LoadTask parent;    //一个LoadTask类对象
    private ResponseResult response;    //一个ResponseResult类对象
    private String text;    //String类型的字符串

    ShowListTask(LoadTask task, ResponseResult result, String text) {    //类的构造函数，直接初始化三个数据
        this.parent = task;
        this.response = result;
        this.text = text;
    }

    @Override
    public final void run() {
        parent.listView.showResponse(CListView.getActivity(parent.listView), response);
        ArrayList list = new ArrayList();
        HashMap map = new HashMap();
        map.put("text", text);
        list.add(map);
        // The one map's "text" key is bound to the item_text view of the listitem_text layout.
        TextAdapter adapter = new TextAdapter(CListView.getActivity(parent.listView), list, R.layout.listitem_text, new String[]{"text"}, new int[]{R.id.item_text});
        CListView.getListView(parent.listView).setAdapter(adapter);
    }
}
