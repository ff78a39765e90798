/*
 * Menu action that opens the content view's current webUrl through an ACTION_VIEW intent, so
 * whichever activity handles that URI, such as a browser, shows it. Nothing happens while webUrl
 * is null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 文章视图 - 用浏览器打开监听器
 * 
 */
public final class ContentShowOpenUrlListener implements
        MenuItem.OnMenuItemClickListener {
    private ContentShowView contentView;

    public ContentShowOpenUrlListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (null != this.contentView.webUrl) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(this.contentView.webUrl);

            intent.setData(contentUrl);

            this.contentView.context.startActivity(intent);
        }

        // Returning false leaves the menu event unconsumed.
        return false;
    }
}
