package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a post row (MicroblogAdapter), kept as the row's tag. */
final class ViewHolder {
    ImageView avatar;
    ImageView image;
    TextView title;
    TextView subtitle;
    TextView summary;
    TextView forwardCount;
    TextView commentCount;
    RelativeLayout replyLayout;
    TextView replyName;
    TextView replyText;
    ImageView replyImage;

    ViewHolder(MicroblogAdapter adapter, byte unused) {
    }
}
