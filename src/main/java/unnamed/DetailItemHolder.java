package unnamed;

import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeiboDetailPageView;

/** The post that a post page shows, with the listeners of its tabs and pictures. */
public final class DetailItemHolder {
    final WeiboDetailPageView pageView;
    final BaseActivity activity;
    final HtmlPage.Content detail;

    public DetailItemHolder(WeiboDetailPageView pageView, BaseActivity activity, HtmlPage.Content detail) {
        this.pageView = pageView;
        this.activity = activity;
        this.detail = detail;
    }

    /**
     * The author opens the author's page, the repost and comment tabs switch the list, and the
     * post's and the quoted post's pictures open.
     */
    public void bind(View author, View repostTab, View commentTab, View picture, View attachedPicture) {
        author.setOnClickListener(new DispatchClickListener(activity, detail.post.user.action));
        repostTab.setOnClickListener(new RepostTabClickListener(this));
        commentTab.setOnClickListener(new CommentTabClickListener(this));
        picture.setOnClickListener(new ImageThumbClickListener(this, detail.post));
        if (detail.attachment != null)
            attachedPicture.setOnClickListener(new ImageAttachClickListener(this, detail.attachment));
    }
}
