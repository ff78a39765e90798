package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.CListFullView;

/**
 * Positive button of the error dialog. It runs the load runnable again on a fresh thread.
 */
final class RetryClickListener
	implements DialogInterface.OnClickListener
{
	private ErrorDialogTask holder;

	RetryClickListener(ErrorDialogTask retryTask)
	{
		this.holder = retryTask;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which)
	{
		new Thread(CListFullView.getLoadRunnable(this.holder.loader.listView)).start();
	}
}
