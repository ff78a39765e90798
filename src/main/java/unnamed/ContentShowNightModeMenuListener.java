/*
 * Toggles night mode for the content view by inverting the NightMode boolean in the "htmlshow"
 * preferences. The default is false, so the first tap turns it on. It then commits, sets the menu
 * title to match and reloads from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ContentShowView;

/**
 * 夜间模式菜单监听器
 */
public final class ContentShowNightModeMenuListener implements
        MenuItem.OnMenuItemClickListener {

    private ContentShowView contentView;

    public ContentShowNightModeMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences settings = contentView.context
                .getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        boolean NightMode = settings.getBoolean("NightMode", false);
        NightMode = !NightMode;
        editor.putBoolean("NightMode", NightMode);
        editor.commit();
        item.setTitle(NightMode ? contentView.context.getString(R.string.night_mode_on)
                : contentView.context.getString(R.string.night_mode_off));
        // Resetting to page 1 makes the load task rebuild webcontent so the whole page is rendered
        // with the new mode.
        contentView.CurrentPage = 1;
        new Thread(contentView.loadContent).start();
        // Returning false leaves the menu event unconsumed for normal handling.
        return false;
    }

}
