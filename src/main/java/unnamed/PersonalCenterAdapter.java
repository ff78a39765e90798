/*
 * Shows a list of entries in a ListView. Count and items come straight from displayItems, and an
 * item's id is its position. Every element must be a KidsListResponse.Kid, because getView casts
 * it. The constructor does not keep its view argument.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopPersonalCenterView;

/** The rows of a home page's main list: each entry's cover and title. */
public class PersonalCenterAdapter extends BaseAdapter {
    public List displayItems;
    private final BaseActivity activity;

    public PersonalCenterAdapter(WeShopPersonalCenterView view, BaseActivity activity, List displayItems) {
        this.activity = activity;
        this.displayItems = displayItems;
    }

    public int getCount() {
        return displayItems.size();
    }

    public Object getItem(int position) {
        return displayItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new row.
        return row(activity, (KidsListResponse.Kid) displayItems.get(position));
    }

    /** An entry's row: its cover (when it has one) and its title. */
    static View row(Context context, KidsListResponse.Kid kid) {
        LinearLayout row = new LinearLayout(context);
        // This padding is in raw pixels, unlike the cover size, which is converted from dp.
        row.setPadding(16, 12, 16, 12);
        // With no cover URL, the row holds only the title.
        if (kid.detail.coverUrl != null) {
            ImageView cover = new ImageView(context);
            // 48 dp in pixels is used both as the image size asked of the server and as the view
            // size. The context must be a BaseActivity, since the loader and the default image are
            // read from it.
            int size = DensityUtil.dpToPx(context, 48);
            ((BaseActivity) context).imageLoader.loadImage(context, ApiClient.getImageUrl(context, String.valueOf(kid.detail.coverUrl),
                    size, size), cover, ((BaseActivity) context).defaultImage, size, size, null, 0);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
        }
        TextView title = new TextView(context);
        title.setText(kid.title);
        title.setPadding(16, 0, 0, 0);
        row.addView(title);
        return row;
    }
}
