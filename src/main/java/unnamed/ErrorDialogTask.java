/*
 * Posted by ListLoader when a load throws. It shows an alert with the exception message; retry
 * reruns the load runnable and close finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.view.CListFullView;

final class ErrorDialogTask implements Runnable
{
	final ListLoader loader;
	private Exception error;

	ErrorDialogTask(ListLoader loadTask, Exception error)
	{
		this.loader = loadTask;
		this.error = error;
	}

	@Override
	public final void run()
	{
		// An exception while building or showing the dialog is swallowed, so the posted task never
		// throws on the handler thread.
		try
		{
			new AlertDialog.Builder(CListFullView.getActivity(this.loader.listView)).setIcon(R.drawable.icon_message).setTitle(R.string.message_title).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new RetryClickListener(this)).setNegativeButton(R.string.close, new FinishClickListener2(this)).show();
		}
		catch (Exception e)
		{
		}
	}
}
