package unnamed;

import android.view.View;

import cn.zhui.client2718895.R;

/** The menu's favourite entry: adds the screen's action to the user's favourites on the server. */
final class MenuFavoriteClickListener implements View.OnClickListener, Runnable
{
	private ActionListAdapter adapter;

	MenuFavoriteClickListener(ActionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		this.adapter.menuBar.close();
		new Thread(this).start();
	}

	/** Shows the server's answer, or the request error. */
	public final void run()
	{
		try
		{
			ResponseResult status = ApiClient.addFavorite(this.adapter.context, this.adapter.menuBar.getItem(),
					this.adapter.title).status;
			ActionDispatcher.showMessage(this.adapter.context, status.message, null);
		}
		catch (Exception e)
		{
			ApiClient.log("MenuFavoriteClickListener", e.toString());
			ActionDispatcher.showMessage(this.adapter.context, this.adapter.context.getString(R.string.request_failed), null);
		}
	}
}
