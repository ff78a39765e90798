package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a folder row (ListAdapter), kept as the row's tag. */
final class ListHolder {
    TextView title;
    ImageView icon;

    ListHolder(ListAdapter adapter) {
    }
}
