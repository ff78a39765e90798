/*
 * Hides the viewer controls on every touch and gives the touched view focus on press or release if
 * it lacks focus. Returning false leaves the touch to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerFocusTouchListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		this.activity.controls.hide();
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
		
		return false;
	}
}
