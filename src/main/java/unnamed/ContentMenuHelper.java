/*
 * Gives a ContentShowView its Menu and asks it to rebuild that menu.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client2718895.view.ContentShowView;

public class ContentMenuHelper {
    public final ContentShowView contentView;

    public ContentMenuHelper(ContentShowView contentView)
    {
        this.contentView = contentView;
    }

    public void applyMenu(Menu menu)
    {
        contentView.mMenu = menu;
        // The flag is true only when OrgURL is non-empty; a null OrgURL would throw here.
        contentView.reloadMenu(!contentView.OrgURL.equals(""));
    }
}
