/*
 * Runnable for a background thread. It requests the next history page (getPage plus one, 10 rows)
 * for the view's action parameter, then posts the result to addPage on the UI thread.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopMessageHistroyListView;

/** Loads the next page of the message history and hands it to the list on the UI thread. */
final class HistoryLoadTask implements Runnable {
    private final HistoryLoader loader;

    HistoryLoadTask(HistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        final WeShopMessageHistroyListView view = loader.listView;
        MessageResult page = null;
        try {
            page = ApiClient.getMessageHistory(view.getContext(), WeShopMessageHistroyListView.getActionItem(view).actionParam,
                    10, WeShopMessageHistroyListView.getPage(view) + 1);
        } catch (Exception e) {
            ApiClient.log("HistoryLoadTask", e.toString());
        }
        // A failed request is only logged, so page stays null. The final copy lets the UI runnable
        // capture it, and addPage then receives null.
        final MessageResult result = page;
        WeShopMessageHistroyListView.getActivity(view).runOnUiThread(new Runnable() {
            public void run() {
                WeShopMessageHistroyListView.addPage(view, result);
            }
        });
    }
}
