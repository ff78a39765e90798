/*
 * Tapping a list title selects that item in the gallery view and then refreshes the view, in that
 * order.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListGalleryView;

final class ListItemClickListener implements View.OnClickListener
{
	private ActionItem item;
	private ListAdapter adapter;

	ListItemClickListener(ListAdapter adapter, ActionItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View v)
	{
		CListGalleryView.select(this.adapter.view, this.item);
		CListGalleryView.refresh(this.adapter.view);
	}
}
