/*
 * Starts a new ImageDownloadTask for the viewer's current image URL on each click of the save row
 * built by ImageViewerAdapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.ImageViewerActivity;

final class ImageDownloadClickListener implements View.OnClickListener
{
	private ImageViewerAdapter adapter;
	
	ImageDownloadClickListener(ImageViewerAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public final void onClick(View v)
	{
		new ImageDownloadTask(this.adapter.activity, ImageViewerActivity.getImageUrl(this.adapter.activity)).execute();
	}
}
