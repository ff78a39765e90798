package unnamed;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeiboDetailPageView;

final class ListUpdateRunnable implements Runnable {
	private ListLoadRunnable source;

	ListUpdateRunnable(ListLoadRunnable source) {
		this.source = source;
	}

	/**
	 * Appends a loaded page to the adapter of the current tab. The progress dialog is dismissed
	 * whatever the tab or outcome.
	 */
	public final void run() {
		switch (WeiboDetailPageView.getCurrentTab(source.view)) {
		case 1:
			// An empty page changes nothing, so the loading footer stays where it is.
			if (WeiboDetailPageView.getListResult(source.view).data.list.items
					.size() > 0) {
				// The last adapter item is taken to be the loading footer. On an empty adapter the
				// index is -1, which throws and is only logged.
				try {
					// 移除末尾的加载更多项
					WeiboDetailPageView.getRepostAdapter(source.view).items
							.remove(WeiboDetailPageView.getRepostAdapter(
									source.view).getCount() - 1);
					for (ListEntry entry : WeiboDetailPageView
							.getListResult(source.view).data.list.items) {
						WeiboDetailPageView.getRepostAdapter(source.view).items
								.add(entry);
					}
					// The footer is re-added and the page counter advanced only while the server
					// reports a next page. Otherwise the list ends without a footer.
					if (WeiboDetailPageView.getListResult(source.view).data.list.nextPage != null) {
						WeiboDetailPageView
								.getRepostAdapter(source.view).items
								.add(new LoadingFooterItem(
										WeiboDetailPageView
												.getActivity(source.view)
												.getString(R.string.loading_more)));
						// The next page is the server's reported page index plus one, so index 2
						// gives 3.
						WeiboDetailPageView
								.setRepostPage(source.view,
										WeiboDetailPageView
												.getListResult(source.view).pageInfo.pageIndex
												+ 1);
					}
					WeiboDetailPageView.getRepostAdapter(source.view)
							.notifyDataSetChanged();
					// The list's height is recomputed from its children after every append.
					source.view.setListViewHeightBasedOnChildren(WeiboDetailPageView
							.getListView(source.view));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 2:
			if (WeiboDetailPageView.getListResult(source.view).data.list.items
					.size() > 0) {
				// Same steps as tab 1, applied to the comment adapter and comment page counter.
				try {
					// 移除末尾的加载更多项
					WeiboDetailPageView.getCommentAdapter(source.view).items
							.remove(WeiboDetailPageView.getCommentAdapter(
									source.view).getCount() - 1);
					for (ListEntry entry : WeiboDetailPageView
							.getListResult(source.view).data.list.items) {
						WeiboDetailPageView.getCommentAdapter(source.view).items
								.add(entry);
					}
					if (WeiboDetailPageView.getListResult(source.view).data.list.nextPage != null) {
						WeiboDetailPageView
								.getCommentAdapter(source.view).items
								.add(new LoadingFooterItem(
										WeiboDetailPageView
												.getActivity(source.view)
												.getString(R.string.loading_more)));
						WeiboDetailPageView
								.setCommentPage(source.view,
										WeiboDetailPageView
												.getListResult(source.view).pageInfo.pageIndex
												+ 1);
					}
					WeiboDetailPageView.getCommentAdapter(source.view)
							.notifyDataSetChanged();
					source.view.setListViewHeightBasedOnChildren(WeiboDetailPageView
							.getListView(source.view));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
		WeiboDetailPageView.getProgressDialog(source.view).dismiss();
	}
}
