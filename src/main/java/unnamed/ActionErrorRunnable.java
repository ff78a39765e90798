/*
 * Shows an error dialog for an exception the action worker hit, offering retry or going back, then
 * marks the action view loaded.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ActionView;

final class ActionErrorRunnable implements Runnable
{
	final ActionWorker parent;
	private Exception error;

	ActionErrorRunnable(final ActionWorker parent, final Exception e)
	{
		this.parent = parent;
		this.error = e;
	}
	@Override
	public final void run()
	{
		// Any failure while building or showing the dialog is ignored, and in that case the view
		// is not marked loaded.
		try
		{

			new AlertDialog.Builder(ActionView.getActivity(this.parent.view)).setIcon(R.drawable.icon48).setTitle(R.string.errortitle)
					.setMessage(this.error.getMessage()).setPositiveButton(R.string.actionretry, new RetryClickListener2(this))
					.setNegativeButton(R.string.actionback, new ErrorDismissListener(this)).show();
			ActionView.setLoaded(this.parent.view, true);
		}
		catch (Exception e)
		{

		}
	}
}
