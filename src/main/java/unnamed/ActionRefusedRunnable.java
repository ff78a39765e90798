/*
 * Runs on the view's handler after a request comes back with an unsuccessful status: it shows that
 * status in the view, then marks the view loaded.
 */
package unnamed;

import cn.zhui.client2718895.view.ActionView;

final class ActionRefusedRunnable implements Runnable
{
	private ActionWorker worker;
	private ResponseResult result;

	ActionRefusedRunnable(ActionWorker worker, ResponseResult r)
	{
		this.worker = worker;
		this.result = r;
	}
	@Override
	public final void run()
	{
		this.worker.view.showResponse(result);
		ActionView.setLoaded(this.worker.view, true);
	}
}
