/*
 * Handles a choice in a dialog built from a response result. Indices below the action count
 * dispatch that action with the view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.CListFullView;

public final class ItemDialogClickListener
	implements DialogInterface.OnClickListener
{
	private CListFullView listView;
	private ResponseResult info;
	private CharSequence[] items;

	public ItemDialogClickListener(CListFullView view, ResponseResult result,
			CharSequence[] labels)
	{
		this.listView = view;
		this.info = result;
		this.items = labels;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// With 3 actions, choices 0 to 2 dispatch, choice 3 restarts the load runnable unless
		// retry is disabled, and higher choices do nothing.
		if (which < this.info.actions.size())
			ActionDispatcher.dispatch(CListFullView.getActivity(this.listView),
					this.info.actions.get(which),
					null);
		// The entry right after the actions is the retry option, unless retrying is disabled
		else if ((which == this.info.actions.size()) && (!this.info.retryDisabled))
			new Thread(CListFullView.getLoadRunnable(this.listView)).start();
	}
}
