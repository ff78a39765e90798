package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.component.LayoutImageView;

/** The views of one comment row of the item page (CommentListAdapter2). */
final class CommentViewHolder {
    ImageView avatar;
    TextView userName;
    ImageView scoreImage;
    TextView addTime;
    TextView content;
    ImageView replyButton;
    TextView deleteButton;
    LayoutImageView images;

    CommentViewHolder(CommentListAdapter2 adapter) {}
}
