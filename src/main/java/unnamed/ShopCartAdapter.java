/*
 * Binds cart lines to plain TextView rows, one row for the CartItem at each position. The list is
 * kept by reference, not copied. Changes to it show only after the adapter is notified.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;

/** The cart list's adapter: one row a line, with its seller, count and price. */
public class ShopCartAdapter extends BaseAdapter {
    private final BaseActivity activity;
    private final ArrayList<CartItem> items;

    public ShopCartAdapter(BaseActivity activity, ArrayList<CartItem> items) {
        this.activity = activity;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; anything else gets a new row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        CartItem item = items.get(position);
        row.setPadding(16, 12, 16, 12);
        // Example: name "Tea" with count 2 gives "Tea x2", two spaces, the formatted price, then
        // the seller name on a second line.
        row.setText(item.name + " x" + item.count + "  " + item.price.format() + "\n" + item.sellerName);
        return row;
    }
}
