/*
 * Back button of the worker error dialog: it reaches the action view through the error runnable
 * and its worker, then finishes that view's activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.ActionView;

final class ErrorDismissListener implements DialogInterface.OnClickListener
{
	private ActionErrorRunnable parent;
	ErrorDismissListener(ActionErrorRunnable parent)
	{
		this.parent = parent;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		ActionView.getActivity(this.parent.parent.view).finish();
	}
}
