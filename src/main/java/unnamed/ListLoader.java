/*
 * Background loader for one page of the list. It marks the view loading, fetches the current query
 * and page through ApiClient.loadList and stores the result on the view. A failed status posts
 * ShowTextTask to the view's handler, and a success calls onPageLoaded. A thrown exception clears
 * the loading flag and posts ErrorDialogTask.
 */
package unnamed;

import cn.zhui.client2718895.view.CListFullView;

public final class ListLoader implements Runnable
{
	final CListFullView listView;

	public ListLoader(CListFullView view)
	{
		this.listView = view;
	}

	@Override
	public final void run()
	{
		CListFullView.setLoading(this.listView, true);
		try
		{
			CListFullView.setQueryResult(this.listView, ApiClient.loadList(CListFullView.getActivity(this.listView), CListFullView.getQuery(this.listView), "", CListFullView.getPage(this.listView), 0, CListFullView.useCache(this.listView)));
			CListFullView.setEnded(this.listView, false);
			if (!CListFullView.getQueryResult(this.listView).status.success)
			{
				ResponseResult result = CListFullView.getQueryResult(this.listView).status;
				String message = CListFullView.getQueryResult(this.listView).status.message;
				CListFullView.getHandler(this.listView).post(new ShowTextTask(this, result, message));
			}
			else
			{
				CListFullView.onPageLoaded(this.listView);
			}
		}
		catch (Exception e)
		{
			CListFullView.setLoading(this.listView, false);
			CListFullView.getHandler(this.listView).post(new ErrorDialogTask(this, e));
		}
	}
}
