/*
 * Handles touches on the HTML page view. When the page config enables collapseMenuOnTouch and the
 * menu is collapsed, any touch restores the floating menu and its background, and a press or
 * release gives the view focus.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.HtmlModeActivity;

final class HtmlModeFocusTouchListener implements View.OnTouchListener
{
	private ActivityHolder owner;

	HtmlModeFocusTouchListener(ActivityHolder owner)
	{
		this.owner = owner;
	}

	public final boolean onTouch(View v, MotionEvent event)
	{
		if(this.owner.host.activity.pageConfig.collapseMenuOnTouch == true)
		{
			if(HtmlModeActivity.getCollapsedButton(this.owner.host.activity).getVisibility() == View.VISIBLE)
			{
				HtmlModeActivity.getCollapsedButton(this.owner.host.activity).setVisibility(View.GONE);
				HtmlModeActivity.getFloatMenu(this.owner.host.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getFloatMenuBackground(this.owner.host.activity).setVisibility(View.VISIBLE);
			}
		}

		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if(!v.hasFocus())
				{
					v.requestFocus();
				}
				break;
			default:
		}

		// Returning false lets the view still process the touch, so scrolling and input keep
		// working.
		return false;
	}
}
