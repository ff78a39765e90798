package unnamed;

import cn.zhui.client2718895.view.WeiboDetailPageView;

final class CommentTabRunnable implements Runnable {
    private CommentTabClickListener listener;
    
    CommentTabRunnable(CommentTabClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // Swaps the two tab text colours so the comment tab shows as active.
        WeiboDetailPageView.getCommentTabText(this.listener.holder.pageView).setTextColor(this.listener.holder.pageView.getResources().getColor(R.color.tab_active_text));
        WeiboDetailPageView.getRepostTabText(this.listener.holder.pageView).setTextColor(this.listener.holder.pageView.getResources().getColor(R.color.tab_inactive_text));
        
        // The adapter is built on first selection and reused afterwards
        if (WeiboDetailPageView.getCommentAdapter(this.listener.holder.pageView) == null) {
            // With no comments the adapter stays null and the list shows no rows. The next
            // selection then tries to build it again.
            if (this.listener.holder.detail.comments != null && this.listener.holder.detail.comments.items.size() > 0) {
                WeiboDetailPageView.setCommentAdapter(this.listener.holder.pageView, 
                                      new DetailListAdapter(this.listener.holder.pageView, this.listener.holder.activity, this.listener.holder.detail.comments.items));
                if (this.listener.holder.detail.comments.nextPage != null) {
                    // A footer row is added only when a next page exists, whose number the
                    // comment list's load-more then asks for.
                    WeiboDetailPageView.getCommentAdapter(this.listener.holder.pageView).items.add(
                                          new LoadingFooterItem(WeiboDetailPageView.getActivity(this.listener.holder.pageView).getString(R.string.loading_more)));
                    WeiboDetailPageView.setCommentPage(this.listener.holder.pageView, this.listener.holder.detail.comments.nextPage);
                }
                WeiboDetailPageView.getListView(this.listener.holder.pageView).setAdapter(WeiboDetailPageView.getCommentAdapter(this.listener.holder.pageView));
            } else {
                WeiboDetailPageView.getListView(this.listener.holder.pageView).setAdapter(null);
            }
        } else {
            WeiboDetailPageView.getListView(this.listener.holder.pageView).setAdapter(WeiboDetailPageView.getCommentAdapter(this.listener.holder.pageView));
        }
        WeiboDetailPageView.getProgressDialog(this.listener.holder.pageView).dismiss();
        // The tab is recorded only after the list has switched and the dialog is dismissed.
        WeiboDetailPageView.setCurrentTab(this.listener.holder.pageView, (byte) 2);
    }

}
