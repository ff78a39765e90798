/*
 * Reply button handler: it runs the first item of the replies result as an action on the view's
 * activity, passing the parameter of the view's current action result.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.ActionView;

public final class ReplyClickListener implements View.OnClickListener
{
	private ActionResult replies;
	private ActionView view;

	public ReplyClickListener(ActionView view, ActionResult replies)
	{
		this.view = view;
		this.replies = replies;
	}
	@Override
	public final void onClick(View v)
	{
		ActionView.performAction(this.view, ActionView.getActivity(this.view), this.replies.items.get(0),
				ActionView.getActionResult(this.view).param);
	}
}
