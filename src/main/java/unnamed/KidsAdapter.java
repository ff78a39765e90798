/*
 * Shows a home page tab's entries as a list, one row per KidsListResponse.Kid. The row views are
 * built by PersonalCenterAdapter.row from the entry and this adapter's context. The list is the
 * caller's own, so updates need a notify from the caller.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.zhui.client2718895.view.WeShopPersonalCenterView;

/** The rows of a home page tab ("kids" or "other"): each entry's cover and title. */
public class KidsAdapter extends BaseAdapter {
    public ArrayList<KidsListResponse.Kid> items;
    private final Context context;

    public KidsAdapter(WeShopPersonalCenterView view, Context context, ArrayList<KidsListResponse.Kid> items) {
        this.context = context;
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

    /**
     * A fresh row is built on every call and convertView goes unused, so each scroll inflates
     * again.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        return PersonalCenterAdapter.row(context, items.get(position));
    }
}
