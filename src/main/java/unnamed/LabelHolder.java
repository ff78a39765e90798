package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a label (LabelAdapter), kept as the label's tag. */
final class LabelHolder {
    TextView label;
    ImageView icon;

    LabelHolder(LabelAdapter adapter) {
    }
}
