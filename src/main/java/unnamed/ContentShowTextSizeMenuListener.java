/*
 * Shows a single-choice dialog for text size (small, normal, big), preselecting the entry that
 * matches the txtSize style resource stored in the "htmlshow" preferences. The dialog is kept in
 * contentView.dialog, and the chosen entry goes to ContentShowTextSizeClickListener, which is
 * built with this listener. No preference is written here.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ContentShowView;

/**
 * 字号菜单监听器
 */
public final class ContentShowTextSizeMenuListener implements
        MenuItem.OnMenuItemClickListener {
    final ContentShowView contentView;

    public ContentShowTextSizeMenuListener(ContentShowView view) {
        this.contentView = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences settings = contentView.context
                .getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        // With no stored value the default is TextAppearance_Small, which preselects entry 0.
        int txtSize = settings.getInt("txtSize",
                android.R.style.TextAppearance_Small);
        // Small maps to 0 and Medium to 1, and any other stored style id, for example a Large
        // style, maps to 2.
        int defaultItem = 0;
        if (txtSize == android.R.style.TextAppearance_Small) {
            defaultItem = 0;
        } else if (txtSize == android.R.style.TextAppearance_Medium) {
            defaultItem = 1;
        } else {
            defaultItem = 2;
        }
        // The dialog that is shown replaces any earlier reference in contentView.dialog.
        contentView.dialog = new AlertDialog.Builder(contentView.context)
                .setIcon(R.drawable.alert_dialog_icon)
                .setTitle(R.string.font_title)
                .setSingleChoiceItems(
                        new CharSequence[] {
                                contentView.context.getString(R.string.font_small),
                                contentView.context.getString(R.string.font_normal),
                                contentView.context.getString(R.string.font_big), },
                        defaultItem,
                        new ContentShowTextSizeClickListener(ContentShowTextSizeMenuListener.this))
                .show();
        // Returning false leaves the menu event unconsumed.
        return false;
    }
}
