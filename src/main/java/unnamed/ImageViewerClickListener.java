/*
 * Opens ImageViewerActivity for a generic row's thumbnail, passing the item's imageSourceId as the
 * SourceID extra. MicroblogAdapter binds it only when that id is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ImageViewerActivity;

final class ImageViewerClickListener
	implements View.OnClickListener
{
	private MicroblogAdapter adapter;
	private ItemData item;

	ImageViewerClickListener(MicroblogAdapter adapter, ItemData item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(this.adapter.context, ImageViewerActivity.class);

		intent.putExtra("SourceID", this.item.imageSourceId);
		this.adapter.context.startActivity(intent);
	}
}
