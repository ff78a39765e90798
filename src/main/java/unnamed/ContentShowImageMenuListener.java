/*
 * Toggles image display for the content view by flipping the ShowImg int in the "htmlshow"
 * preferences, updating the menu title and reloading the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ContentShowView;

/**
 * 显示图片菜单监听器
 */
public final class ContentShowImageMenuListener implements
        MenuItem.OnMenuItemClickListener {

    private ContentShowView contentView;

    public ContentShowImageMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences settings = contentView.context
                .getSharedPreferences("htmlshow", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        // Unset defaults to 1, so the first tap stores 0; (x + 1) % 2 maps 1 to 0 and 0 to 1, and
        // any other stored value, such as 2, becomes 1.
        int ShowImg = settings.getInt("ShowImg", 1);
        ShowImg = (ShowImg + 1) % 2;
        editor.putInt("ShowImg", ShowImg);
        editor.commit();
        item.setTitle(ShowImg == 0 ? contentView.context.getString(R.string.show_image_on)
                : contentView.context.getString(R.string.show_image_off));
        // Page 1 makes ContentShowLoadTask start a fresh webcontent buffer, so the reload redraws
        // from the top.
        contentView.CurrentPage = 1;
        new Thread(contentView.loadContent).start();
        // Returning false leaves the event unconsumed, so the platform's normal menu handling
        // still runs.
        return false;
    }

}
