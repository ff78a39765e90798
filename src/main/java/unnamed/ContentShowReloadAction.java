/*
 * Callback that reloads the content view's web view in place instead of starting a new content
 * fetch.
 */
package unnamed;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 文章视图 - 重新载入
 * 
 */
public final class ContentShowReloadAction implements ActionCallback {
    private ContentShowView contentView;

    public ContentShowReloadAction(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final void onAction() {
        contentView.webView.reload();
    }
}
