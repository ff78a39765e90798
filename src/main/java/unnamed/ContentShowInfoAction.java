/*
 * Data callback that passes the content view's last loaded page info, contentshowInfo, to the
 * hosting activity's showResult.
 */
package unnamed;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 文章视图 - 显示信息
 * 
 */
public final class ContentShowInfoAction implements OnDataCallback {
    private ContentShowView contentView;

    public ContentShowInfoAction(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final void onData() {
        contentView.context
                .showResult(contentView.contentshowInfo);
    }
}
