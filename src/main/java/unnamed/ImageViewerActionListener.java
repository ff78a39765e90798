/*
 * Shows the image viewer's controls on click; ImageViewerTouchListener and
 * ImageViewerFocusTouchListener hide them again on touch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.ImageViewerActivity;

public final class ImageViewerActionListener implements View.OnClickListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerActionListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		activity.controls.show();
	}
}
