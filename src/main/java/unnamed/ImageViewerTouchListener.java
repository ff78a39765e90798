/*
 * Hides the image viewer's controls on any touch and returns false, so the touched view still
 * scrolls or clicks as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerTouchListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent event)
	{
		this.activity.controls.hide();
		
		return false;
	}
}
