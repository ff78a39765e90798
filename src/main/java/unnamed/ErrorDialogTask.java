package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.view.CListFullView;

/**
 * Shows the load exception's message in a dialog that offers retry or closing. Failures while
 * showing the dialog are ignored.
 */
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
		try
		{
			new AlertDialog.Builder(CListFullView.o(this.loader.listView)).setIcon(2130837662).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new RetryClickListener(this)).setNegativeButton(2131165225, new FinishClickListener2(this)).show();
		}
		catch (Exception e)
		{
		}
	}
}
