/*
 * Callback that asks the grid view to load more items when the action fires.
 */
package unnamed;

import cn.zhui.client2718895.view.CListGridImgTxtView;

public final class LoadMoreCallback implements ActionCallback
{
	private CListGridImgTxtView gridView;

	public LoadMoreCallback(CListGridImgTxtView gridView)
	{
		this.gridView = gridView;
	}
	@Override
	public final void onAction()
	{
		CListGridImgTxtView.loadMore(this.gridView);
	}
}
