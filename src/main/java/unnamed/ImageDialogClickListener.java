/*
 * Moves from the image dialog to the full image viewer: it starts ImageViewerActivity with the
 * dialog's source id as the "SourceID" extra, then finishes the dialog so back does not return to
 * it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ImageViewDialogActivity;
import cn.zhui.client2718895.ImageViewerActivity;

public final class ImageDialogClickListener implements View.OnClickListener
{
	private ImageViewDialogActivity activity;
	
	public ImageDialogClickListener(ImageViewDialogActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
		
		activity.startActivity(intent);
		
		activity.finish();
	}
}
