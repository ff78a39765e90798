/*
 * Shows the detail page's progress dialog, then runs the page's load-more Runnable on a new
 * thread; each click starts a fresh thread running that same Runnable instance.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeiboDetailPageView;

final class LoadMoreClickListener implements View.OnClickListener {
    private DetailListAdapter adapter;

    LoadMoreClickListener(DetailListAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(View v) {
        WeiboDetailPageView.getProgressDialog(this.adapter.weiboView).show();
        new Thread(WeiboDetailPageView.getLoadMoreTask(this.adapter.weiboView)).start();
    }

}
