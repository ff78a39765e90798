package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one ModuleGridAdapter cell. */
final class GridViewHolder {
    ImageView image;
    TextView text;

    GridViewHolder(ModuleGridAdapter adapter, byte unused) {}
}
