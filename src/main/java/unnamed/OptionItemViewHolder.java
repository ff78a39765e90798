package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one option row. */
final class OptionItemViewHolder {
    final OptionListAdapter adapter;
    TextView label;
    ImageView icon;

    OptionItemViewHolder(OptionListAdapter adapter) {
        this.adapter = adapter;
    }
}
