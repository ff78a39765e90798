/*
 * Switches the detail list to the reposts tab, tab 1. Unless that tab is already current, it shows
 * the page's progress dialog and posts RepostTabRunnable to the page's handler 500 ms later.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeiboDetailPageView;

final class RepostTabClickListener implements View.OnClickListener {
    final DetailItemHolder holder;

    RepostTabClickListener(DetailItemHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View v) {
        if (WeiboDetailPageView.getCurrentTab(this.holder.pageView) != 1) {
            WeiboDetailPageView.getProgressDialog(this.holder.pageView).show();
            WeiboDetailPageView.getHandler(this.holder.pageView).postDelayed(new RepostTabRunnable(this), 500);
        }
    }

}
