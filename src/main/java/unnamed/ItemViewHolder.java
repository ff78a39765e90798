package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row: of ItemListAdapter (title, subtitle, image) or of DetailListAdapter
 * (avatar, name, content).
 */
final class ItemViewHolder {
    TextView title;
    TextView subtitle;
    ImageView image;
    ImageView avatar;
    TextView name;
    TextView content;

    ItemViewHolder(ItemListAdapter adapter) {}

    ItemViewHolder(DetailListAdapter adapter) {}
}
