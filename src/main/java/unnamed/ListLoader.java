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
		// Set before the request. The catch below clears it again, so a failed load does not leave
		// it set.
		CListFullView.setLoading(this.listView, true);
		try
		{
			CListFullView.a(this.listView, ApiClient.loadList(CListFullView.o(this.listView), CListFullView.q(this.listView), "", CListFullView.getPage(this.listView), 0, CListFullView.r(this.listView)));
			CListFullView.c(this.listView, false);
			// A reply with success false shows the server message in place of items.
			if (!CListFullView.n(this.listView).status.success)
			{
				ResponseResult result = CListFullView.n(this.listView).status;
				String message = CListFullView.n(this.listView).status.message;
				CListFullView.s(this.listView).post(new ShowTextTask(this, result, message));
			}
			else
			{
				CListFullView.t(this.listView);
			}
		}
		catch (Exception e)
		{
			CListFullView.setLoading(this.listView, false);
			CListFullView.s(this.listView).post(new ErrorDialogTask(this, e));
		}
	}
}
