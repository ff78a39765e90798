/*
 * Opens the image viewer activity for an entry and passes only the entry's source id as
 * "SourceID"; the intent is built and started from the action view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ImageViewDialogActivity;
import cn.zhui.client2718895.view.ActionView;

public final class ImageClickListener2 implements View.OnClickListener
{
	private ActionView view;
	private ActionEntry item;
	
	public ImageClickListener2(ActionView view, ActionEntry item)
	{
		this.view = view;
		this.item = item;
	}
	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.item.sourceId);
		ActionView.getActivity(this.view).startActivity(intent);
	}
}
