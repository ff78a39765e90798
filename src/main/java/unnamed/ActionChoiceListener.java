/*
 * Answers a tap in a choice dialog that lists a response's actions followed by extra options.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.ActionView;

public final class ActionChoiceListener implements DialogInterface.OnClickListener
{
	private ActionView view;
	private ResponseResult result;
	private CharSequence[] options;

	public ActionChoiceListener(ActionView owner, ResponseResult result, CharSequence[] options)
	{
		this.view = owner;
		this.result = result;
		this.options = options;
	}
	@Override
	public final void onClick(DialogInterface dialog, int index)
	{
		// With 3 actions and 5 options, indexes 0 to 2 dispatch an action and index 3 retries
		// unless retry is disabled. Index 4 closes the activity.
		if (index < this.result.actions.size())
		{
			ActionDispatcher.dispatch(ActionView.getActivity(this.view), this.result.actions.get(index), null);
		}
		else if ((index == this.result.actions.size()) && (!this.result.retryDisabled))
		{
			// The loading dialog is shown before the worker thread starts, and that worker
			// dismisses it when it finishes.
			ActionView.getLoadingDialog(this.view).show();
			new Thread(ActionView.getWorker(this.view)).start();
		}
		else if (index == this.options.length - 1)
		{
			ActionView.getActivity(this.view).finish();
		}
	}
}
