/*
 * Back-button handler that steps back through the content view's own history while it holds more
 * than one entry, and otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 返回按钮监听器
 */
public final class ContentShowBackClickListener implements View.OnClickListener {
    private ContentShowView contentView;

    public ContentShowBackClickListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final void onClick(View v) {
        if (contentView.historyback.size() > 1) {
            contentView.back();
        } else {
            contentView.context.finish();
        }
    }
}
