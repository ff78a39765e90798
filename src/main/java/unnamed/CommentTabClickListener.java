/*
 * Switches the detail list to the comments tab, tab 2. Unless that tab is already current, it
 * shows the page's progress dialog and posts CommentTabRunnable to the page's handler 500 ms
 * later.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeiboDetailPageView;

final class CommentTabClickListener implements View.OnClickListener {
    final DetailItemHolder holder;

    CommentTabClickListener(DetailItemHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View v) {
        if (WeiboDetailPageView.getCurrentTab(this.holder.pageView) != 2) {
            WeiboDetailPageView.getProgressDialog(this.holder.pageView).show();
            WeiboDetailPageView.getHandler(this.holder.pageView).postDelayed(new CommentTabRunnable(this), 500);
        }
    }

}
