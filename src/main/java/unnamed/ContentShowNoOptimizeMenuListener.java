/*
 * Toggles layout optimisation for the content view by flipping the NoOptimize int in the
 * "htmlshow" preferences, updating the menu title and reloading from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ContentShowView;

/**
 * 不优化版式监听器
 */
public final class ContentShowNoOptimizeMenuListener implements
        MenuItem.OnMenuItemClickListener {

    private ContentShowView contentView;

    public ContentShowNoOptimizeMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences settings = contentView.context
                .getSharedPreferences("htmlshow", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        int NoOptimize = settings.getInt("NoOptimize", 0);
        // Unset defaults to 0, so the first tap stores 1; (x + 1) % 2 maps 0 to 1 and 1 to 0.
        NoOptimize = (NoOptimize + 1) % 2;
        editor.putInt("NoOptimize", NoOptimize);
        editor.commit();
        item.setTitle(NoOptimize == 0 ? contentView.context.getString(R.string.no_optimize_on) : contentView.context.getString(R.string.no_optimize_off));
        // ContentShowLoadTask reads NoOptimize on each run, so this reload picks up the new value,
        // and page 1 makes it start a fresh buffer.
        contentView.CurrentPage = 1;
        new Thread(contentView.loadContent).start();
        // Returning false leaves the menu event unconsumed for normal handling.
        return false;
    }

}
