package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one ItemListAdapter row. */
final class ItemViewHolder {
    TextView title;
    TextView subtitle;
    ImageView image;

    ItemViewHolder(ItemListAdapter adapter) {}
}
