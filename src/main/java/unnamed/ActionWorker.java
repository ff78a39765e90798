/*
 * Performs the action view's request on whatever thread runs it, stores the result on the view and
 * dismisses the loading dialog. A failed status or an exception is handed to the view's handler as
 * a runnable that shows a response or an error dialog.
 */
package unnamed;

import cn.zhui.client2718895.view.ActionView;

public final class ActionWorker implements Runnable
{
	final ActionView view;

	public ActionWorker(final ActionView owner)
	{
		this.view = owner;
	}

	@Override
	public final void run()
	{
		try
		{
			ActionView.setActionResult(this.view, ApiClient.execute(ActionView.getActivity(this.view), ActionView.getActionItem(this.view).zid, ActionView
					.getActionItem(this.view).actionId, ActionView.getActionItem(this.view).sourceId, ActionView.getActionItem(this.view).actionParam,
					ActionView.getActionItem(this.view), false));
			ActionView.getLoadingDialog(this.view).dismiss();
			if (!ActionView.getActionResult(this.view).status.success)
			{
				// The status is posted to the handler so that it is shown outside this worker
				// thread.
				ActionWorker.this.view.handler.post(new ActionRefusedRunnable(this, ActionView.getActionResult(this.view).status));
			}
			else
			{
				// The success path runs directly on this thread and is not posted.
				ActionView.onEmptyResult(this.view);
				ActionView.setLoaded(this.view, true);
			}
		}
		catch (Exception e)
		{
			ActionView.getLoadingDialog(this.view).dismiss();
			ActionWorker.this.view.handler.post(new ActionErrorRunnable(this, e));
		}

	}

}
