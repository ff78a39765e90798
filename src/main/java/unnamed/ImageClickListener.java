/*
 * Opens ImageViewDialogActivity for a post's own image, passing the item's content image URL as
 * the SourceID extra. MicroblogAdapter binds it only when there is no quoted post and that URL is
 * non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ImageViewDialogActivity;

final class ImageClickListener
	implements View.OnClickListener
{
	private MicroblogAdapter adapter;
	private ItemData item;

	ImageClickListener(MicroblogAdapter adapter, ItemData item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(this.adapter.context, ImageViewDialogActivity.class);

		intent.putExtra("SourceID", this.item.custom.content.imageUrl);
		this.adapter.context.startActivity(intent);
	}
}
