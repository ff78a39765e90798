/*
 * Holds a history list view and, on each load call, starts a new thread running a HistoryLoadTask
 * given this loader.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopMessageHistroyListView;

public class HistoryLoader
{
    public final WeShopMessageHistroyListView listView;

    public HistoryLoader(WeShopMessageHistroyListView listView)
    {
        this.listView = listView;
    }

    public void load()
    {
        new Thread(new HistoryLoadTask(this)).start();
    }
}
