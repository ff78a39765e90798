/*
 * Fills CListView rows from a list of ItemData, reusing a row view when one is passed in. Each row
 * gets its title, its description (hidden when empty) and its icon through the activity's image
 * loader. A tap runs the item's first action through ActionDispatcher. The adapter holds the
 * caller's list, so changes to it show after the caller notifies the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CListView;

/** The rows of a CListView: icon, title and description; a tap runs the row's first action. */
public class ItemListAdapter2 extends BaseAdapter {
    /**
     * The caller's own list, kept as is; getCount and getView read it on every call.
     */
    public ArrayList<ItemData> items;
    private final BaseActivity activity;
    private final LayoutInflater inflater;

    public ItemListAdapter2(CListView listView, BaseActivity activity, LayoutInflater inflater, ArrayList<ItemData> items) {
        this.activity = activity;
        this.inflater = inflater;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row keeps its old contents, so every view and listener below is set on each
        // call.
        if (row == null) row = inflater.inflate(R.layout.clist_item, parent, false);
        final ItemData item = items.get(position);
        ((TextView) row.findViewById(R.id.clist_item_title)).setText(item.title);
        TextView description = (TextView) row.findViewById(R.id.clist_item_description);
        description.setText(item.description);
        // The description collapses when empty, so a row without one shrinks to the title.
        description.setVisibility(item.description.length() > 0 ? View.VISIBLE : View.GONE);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.iconUrl, 0, 0),
                (ImageView) row.findViewById(R.id.clist_item_icon), activity.defaultImage, 0, 0, null, 0);
        // The listener is set to null when there are no actions, so a recycled row drops the tap
        // of the item it showed before.
        row.setOnClickListener(item.actions.isEmpty() ? null : new View.OnClickListener() {
            public void onClick(View v) {
                // Only the first action runs; any further actions of the row are not offered here.
                ActionDispatcher.dispatch(activity, item.actions.get(0), null);
            }
        });
        return row;
    }
}
