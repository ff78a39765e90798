/*
 * Opens ImageViewDialogActivity for the image of a quoted post, passing the quoted image URL as
 * the SourceID extra. MicroblogAdapter binds it only when the quoted post has a non-empty image
 * URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ImageViewDialogActivity;

final class ReplyImageClickListener
	implements View.OnClickListener
{
	private MicroblogAdapter adapter;
	private ItemData item;

	ReplyImageClickListener(MicroblogAdapter adapter, ItemData item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(this.adapter.context, ImageViewDialogActivity.class);

		intent.putExtra("SourceID", this.item.custom.content.quoted.imageUrl);
		this.adapter.context.startActivity(intent);
	}
}
