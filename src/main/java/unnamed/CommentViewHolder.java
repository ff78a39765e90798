package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.component.LayoutImageView;
import cn.zhui.client2718895.view.WeShopCommentListView;

/** The views of one comment row of the item page (CommentListAdapter2) or of the comment list. */
final class CommentViewHolder {
    ImageView avatar;
    TextView userName;
    ImageView scoreImage;
    TextView addTime;
    TextView content;
    ImageView replyButton;
    TextView deleteButton;
    LayoutImageView images;

    // the comment list's row (CommentListAdapter)
    ImageView avatarView;
    TextView nameView;
    ImageView badgeView;
    TextView contentView;
    TextView dateView;
    TextView actionView;
    LayoutImageView imagesView;
    TextView replyCountView;
    LinearLayout replyLayout;

    CommentViewHolder(CommentListAdapter2 adapter) {}

    CommentViewHolder(WeShopCommentListView view) {}
}
