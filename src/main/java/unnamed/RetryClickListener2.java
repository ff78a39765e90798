/*
 * Retry button of the worker error dialog: it shows the action view's loading dialog again and
 * reruns its worker on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.ActionView;

final class RetryClickListener2 implements DialogInterface.OnClickListener
{
	private ActionErrorRunnable parent;
	RetryClickListener2(ActionErrorRunnable parent)
	{
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		ActionView.getLoadingDialog(this.parent.parent.view).show();
		new Thread(ActionView.getWorker(this.parent.parent.view)).start();
	}
}
