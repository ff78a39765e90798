package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one entry of the picture viewer's action row. */
final class ImageViewerItemHolder {
    final ImageViewerAdapter adapter;
    ImageView icon;
    TextView label;

    ImageViewerItemHolder(ImageViewerAdapter adapter) {
        this.adapter = adapter;
    }
}
