/*
 * Worker started by ActivityResultHandler2. It fetches a fresh result through ApiClient and, only
 * when its status reports success, posts ResultUpdateTask to the list view's handler; exceptions
 * are only printed.
 */
package unnamed;

import cn.zhui.client2718895.view.CListView;

//结果查询线程
final class ResultFetchTask implements Runnable {
    final ActivityResultHandler2 parent;

    ResultFetchTask(ActivityResultHandler2 handler) {
        this.parent = handler;
    }

    @Override
    public final void run() {
        try {
            QueryResult result = ApiClient.fetchResult(CListView.getActivity(parent.listView));
            if (result.status.success) {
                parent.listView.handler.post(new ResultUpdateTask(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
