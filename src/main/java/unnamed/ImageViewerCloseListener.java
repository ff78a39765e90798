/*
 * Closes the image viewer on click by finishing the activity, which returns to the screen that
 * started it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.ImageViewerActivity;

public final class ImageViewerCloseListener implements View.OnClickListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerCloseListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		activity.finish();
	}
}
