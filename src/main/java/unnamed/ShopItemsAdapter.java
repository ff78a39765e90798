/*
 * Shows a shop's found items as inflated rows of picture, name and price. The list is untyped, but
 * getView casts each element to ShopSearchResponse.Item, so it must hold only those. setItems
 * swaps the list without notifying, so the caller must notify the adapter for the rows to change.
 * The WeShopShopHomeView handed to the constructor is not kept.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopShopHomeView;

/** The rows of a shop's found items: picture, name and price. */
public final class ShopItemsAdapter extends BaseAdapter {
    private final BaseActivity activity;
    private List items;

    public ShopItemsAdapter(WeShopShopHomeView view, BaseActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row is used as is; name, price and picture are all set again below, so none
        // of the old item's data stays.
        if (row == null) row = View.inflate(activity, R.layout.shop_item_row, null);
        ShopSearchResponse.Item item = (ShopSearchResponse.Item) items.get(position);
        ((TextView) row.findViewById(R.id.shop_item_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.shop_item_price)).setText(item.price);
        // One pixel size, 60 dp converted for this screen, is used for the image URL and passed to
        // the loader as both width and height.
        int size = DensityUtil.dpToPx(activity, 60);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.imageUrl, size),
                (ImageView) row.findViewById(R.id.shop_item_image), activity.defaultImage, size, size, null, 0);
        return row;
    }
}
