/*
 * When data is signalled, it asks the grid view's loader to load with the grid's current page
 * parameter.
 */
package unnamed;

import cn.zhui.client2718895.view.CListGridImgTxtView;

public final class RefreshCallback implements OnDataCallback
{
	private CListGridImgTxtView gridView;

	public RefreshCallback(CListGridImgTxtView gridView)
	{
		this.gridView = gridView;
	}
	@Override
	public final void onData()
	{
		CListGridImgTxtView.getLoader(this.gridView).load(CListGridImgTxtView.getPageParam(this.gridView));
	}
}
