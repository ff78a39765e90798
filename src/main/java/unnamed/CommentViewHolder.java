package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.component.LayoutImageView;
import cn.zhui.client2718895.view.WeShopCommentListView;

/** The views of a comment row of the comment list. */
final class CommentViewHolder {
    ImageView avatarView;
    TextView nameView;
    ImageView badgeView;
    TextView contentView;
    TextView dateView;
    ImageView replyButton;
    TextView actionView;
    LayoutImageView imagesView;
    TextView replyCountView;
    LinearLayout replyLayout;

    CommentViewHolder(WeShopCommentListView view) {
    }
}
