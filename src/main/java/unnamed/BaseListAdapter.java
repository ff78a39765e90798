/*
 * Shared base for row adapters that holds the screen's activity, the row kind and the backing
 * list, and routes every getView call to the subclass's createItemView. Concrete subclasses still
 * supply the other BaseAdapter methods, such as getCount.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;

/** Base of the row adapters: getView hands each row to createItemView. */
public abstract class BaseListAdapter extends BaseAdapter {
    protected BaseActivity activity;
    protected CommentListItemType itemType;
    /**
     * A raw list; each subclass decides its element type.
     */
    protected ArrayList items;

    public BaseListAdapter(BaseActivity activity, CommentListItemType itemType, ArrayList items) {
        this.activity = activity;
        this.itemType = itemType;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    public abstract View createItemView(int position, View convertView, ViewGroup parent);
}
