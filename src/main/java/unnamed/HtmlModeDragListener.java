/*
 * Lets the user drag a handle view and the floating menu up and down together, and treats a tap
 * without movement as collapsing the menu. The last touch Y, a moved flag and a dragging flag live
 * on the activity. DOWN records them, MOVE shifts both views and updates them, and UP reads the
 * moved flag and ends the drag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.HtmlModeActivity;

final class HtmlModeDragListener implements View.OnTouchListener
{
	private ActivityHolder owner;
	
	HtmlModeDragListener(ActivityHolder owner)
	{
		this.owner = owner;
	}

	public final boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				HtmlModeActivity.setLastTouchY(this.owner.host.activity, (int)event.getRawY());
				HtmlModeActivity.setMoved(this.owner.host.activity, false);
				HtmlModeActivity.setDragging(this.owner.host.activity, true);
				break;
			case MotionEvent.ACTION_UP:
				if((HtmlModeActivity.hasMoved(this.owner.host.activity) == false) && HtmlModeActivity.getCollapsedButton(this.owner.host.activity).getVisibility() != View.VISIBLE)
				{
					HtmlModeActivity.getCollapsedButton(this.owner.host.activity).setVisibility(View.VISIBLE);
					HtmlModeActivity.getFloatMenu(this.owner.host.activity).setVisibility(View.GONE);
					HtmlModeActivity.getFloatMenuBackground(this.owner.host.activity).setVisibility(View.GONE);
				}
				HtmlModeActivity.setDragging(this.owner.host.activity, false);
				break;
			case MotionEvent.ACTION_MOVE:
				int y = 0;
				int l = 0;
				int vl = 0;
				int t = 0;
				int r = 0;
				int vr = 0;
				int b = 0;
				// y is the finger's vertical travel since the last applied move. t and b are the
				// handle's new top and bottom, while the menu keeps its own left and right.
				y = (int)event.getRawY() - HtmlModeActivity.getLastTouchY(this.owner.host.activity);
				l = HtmlModeActivity.getFloatMenu(this.owner.host.activity).getLeft();
				vl = v.getLeft();
				t = v.getTop() + y;
				r = HtmlModeActivity.getFloatMenu(this.owner.host.activity).getRight();
				vr = v.getRight();
				b = v.getBottom() + y;
				// Example: lastTouchY 300, raw Y 310 and a handle at 100–160 give y = 10, t = 110
				// and b = 170. Since 10 exceeds 5, both views move. Smaller steps are not applied
				// and lastTouchY stays, so they add up.
				if(HtmlModeActivity.isDragging(this.owner.host.activity))
				{
					// only react to vertical moves of more than 5 pixels
					if(Math.abs(t - v.getTop()) > 5 || Math.abs(b - v.getBottom()) > 5)
					{
						// Clamping keeps the handle's height: past the top it sits at 0, and past
						// getMaxBottom its bottom sits at that limit.
						if(t < 0)
						{
							t = 0;
							b = 0 + v.getHeight();
						}
						if(b > HtmlModeActivity.getMaxBottom(this.owner.host.activity))
						{
							b = HtmlModeActivity.getMaxBottom(this.owner.host.activity);
							t = b - v.getHeight();
						}
						v.layout(vl, t, vr, b);
						HtmlModeActivity.getFloatMenu(this.owner.host.activity).layout(l, t, r, b);
						HtmlModeActivity.setLastTouchY(this.owner.host.activity, (int)event.getRawY());
						HtmlModeActivity.setMoved(this.owner.host.activity, true);
					}
				}
				break;
			default:
		}
		
		// Returning false leaves the event to the view's own handling, such as click listeners.
		return false;
	}
}
