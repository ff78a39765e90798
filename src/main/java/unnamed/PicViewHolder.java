package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a picture cell of the evaluation's picture grid. */
final class PicViewHolder {
    ImageView image;
    TextView progressText;
    View progressOverlay;
    ImageView deleteButton;

    PicViewHolder(PicGridAdapter adapter) {
    }
}
