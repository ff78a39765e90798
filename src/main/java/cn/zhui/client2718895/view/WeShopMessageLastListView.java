/*
 * Lists the latest message of each conversation as two-line text rows, and turns a tap into a
 * MESSAGE_HISTORY action for that conversation, passed to ActionDispatcher.dispatch.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2718895.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.LastMessageResult;

/** The latest message of each conversation; a row opens that conversation's history. */
public class WeShopMessageLastListView extends LinearLayout {
    public WeShopMessageLastListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(final BaseActivity activity, final LastMessageResult result) {
        ListView list = new ListView(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        // Row text is the title, the time in parentheses, then the content on a second line; rows
        // follow the order of result.items.
        for (LastMessageResult.Conversation c : result.items)
            adapter.add(c.title + " (" + c.time + ")\n" + c.content);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header views, so the tapped position indexes result.items
                // directly.
                LastMessageResult.Conversation c = result.items.get(position);
                ActionItem item = new ActionItem();
                item.actionType = ActionDispatcher.MESSAGE_HISTORY;
                item.title = c.title;
                // The parameter is a query fragment: a toUID of 42 gives "&toUID=42".
                item.actionParam = "&toUID=" + c.toUID;
                ActionDispatcher.dispatch(activity, item, null);
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
