/*
 * Supplies the title rows of the gallery view's list. Each action item shows its title, colored by
 * whether its position is the gallery's selected index, and a document icon, a folder icon or none
 * depending on its label type. Tapping a title goes back to the gallery view through
 * ListItemClickListener. Rows are recycled through a holder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CListGalleryView;

import java.util.ArrayList;

public final class ListAdapter extends BaseAdapter
{
	/**
	 * Package access lets ListItemClickListener reach the gallery view.
	 */
	final CListGalleryView view;
	private ArrayList items;
	private LayoutInflater inflater;

	public ListAdapter(final CListGalleryView view, ArrayList items)
	{
		super();
		this.view = view;
		this.items = items;
		this.inflater = ((LayoutInflater) CListGalleryView.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}
	@Override
	public final int getCount()
	{
		return this.items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// A null item returns convertView exactly as passed.
		ActionItem item = (ActionItem) this.items.get(position);
		if (item != null)
		{
			ListHolder holder = null;
			// Any recycled view with a tag is treated as this adapter's row.
			if ((convertView != null) && (convertView.getTag() != null))
			{
				holder = (ListHolder) convertView.getTag();
			}
			else
			{
				holder = new ListHolder(this);
				convertView = this.inflater.inflate(R.layout.listgalleryitem, null);
				holder.title = ((TextView) convertView.findViewById(R.id.listgalleryitemtitle));
				holder.icon = ((ImageView) convertView.findViewById(R.id.listgalleryitemicon));
				convertView.setTag(holder);
			}

			// The color is set on every bind because a recycled row keeps the previous item's
			// color.
			if (CListGalleryView.getSelectedIndex(this.view) == position)
			{
				holder.title.setTextColor(this.view.getResources().getColor(R.color.textColor));
			}
			else
			{
				holder.title.setTextColor(this.view.getResources().getColor(R.color.textSubColor));
			}

			// Kind 10 gets the document icon and kind 11 the folder icon. Any other kind gets none.
			if (item.labelType == 10)
			{
				holder.icon.setImageResource(R.drawable.listgallerydocicondrawable);
			}
			else if (item.labelType == 11)
			{
				holder.icon.setImageResource(R.drawable.listgalleryfoldericondrawable);
			}
			else
			{
				holder.icon.setImageDrawable(null);
			}
			holder.title.setText(item.title);
			// Only the title view gets the listener, and it is replaced on each bind so that it
			// matches the current item.
			holder.title.setOnClickListener(new ListItemClickListener(this, item));
		}
		return convertView;
	}
}
