/*
 * Opens the first action of the loaded splash icon when it is tapped, cancels the pending fade-out
 * and hides the splash at once. With no actions the tap does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener
{
	private IconLoadTask task;
	
	IconClickListener(IconLoadTask task)
	{
		this.task = task;
	}
	
	public final void onClick(View v)
	{
		if(task.urls.size() > 0)
		{
			ActionDispatcher.dispatch(task.activity, (ActionItem)task.urls.get(0), null);

			task.activity.handler.removeCallbacks(HtmlModeActivity.getFadeOutRunnable(task.activity));

			HtmlModeActivity.getSplashView(task.activity).setVisibility(View.GONE);
		}
	}
}
