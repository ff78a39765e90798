/*
 * Builds the option menu rows from OptionItem objects. Each row gets its label, an icon looked up
 * by name as icon_menu plus a number, a click listener chosen by the item's type, and a touch
 * listener that knows its position. Views are recycled through an OptionItemViewHolder stored as
 * the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.OptionListActivity;
import cn.zhui.client2718895.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter
{
	final OptionListActivity activity;

	ArrayList items = new ArrayList();
	
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity activity, Context context, ArrayList items)
	{
		this.activity = activity;

		this.items = items;
		
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount()
	{
		return this.items.size();
	}
	
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}
	
	public final long getItemId(int position)
	{
		// The item's type, not its position, serves as the id, so two items of the same type share
		// an id.
		return ((OptionItem) this.items.get(position)).type;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		
		OptionItem item = (OptionItem) this.items.get(position);
		
		// For a null item the recycled view is returned as it is, possibly null.
		if(item != null)
		{
			OptionItemViewHolder viewholder;
			
			// Unlike ImageViewerAdapter, this takes any non-null tag to be an
			// OptionItemViewHolder.
			if(view == null || (view != null && view.getTag() == null))
			{
				viewholder = new OptionItemViewHolder(this);
				
				view = inflater.inflate(R.layout.optionitem, null);
				
				viewholder.label = (TextView) view.findViewById(R.id.optionitem_label);
				
				viewholder.icon = (ImageView) view.findViewById(R.id.optionitem_icon);

				view.setTag(viewholder);
			}
			else
			{
				viewholder = (OptionItemViewHolder)view.getTag();
			}
			
			viewholder.label.setText(item.label);
			
			if(activity.shiftMenuIcons)
			{
				// every row after the first skips icon_menu1
				switch(position)
				{
					// Positions 0 to 5 map to icon_menu0, then icon_menu2 through icon_menu6. From
					// position 6 on no icon is set, so a recycled row keeps its old one.
					case 0:
						viewholder.icon.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + position));
						break;
					case 1:
						viewholder.icon.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					case 2:
						viewholder.icon.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					case 3:
						viewholder.icon.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					case 4:
						viewholder.icon.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					case 5:
						viewholder.icon.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + (position + 1)));
						break;
					default:
				}
			}
			else
			{
				// Without the shift, position n uses icon_menu plus n; for example, row 3 shows
				// icon_menu3.
				viewholder.icon.setImageResource(DensityUtil.getDrawableId(activity, "icon_menu" + position));
			}

			// Types outside 1 to 7 set no click listener, so a recycled row keeps its previous
			// one.
			switch(item.type)
			{
				case 1:
					view.setOnClickListener(new OptionItemClickListener1(this));
					break;
				case 2:
					view.setOnClickListener(new OpenSettingsClickListener(this));
					break;
				case 3:
					view.setOnClickListener(new OptionItemClickListener3(this));
					break;
				case 4:
					view.setOnClickListener(new OptionItemClickListener4(this));
					break;
				case 5:
					view.setOnClickListener(new AccountDialogHolder(this));
					break;
				case 6:
					view.setOnClickListener(new OptionItemClickListener6(this));
					break;
				case 7:
					view.setOnClickListener(new OptionItemClickListener7(this));
					break;
				default:
			}
			
			view.setOnTouchListener(new OptionItemTouchListener(this, position));
			
			// The list background is reset to white each time a row is built.
			activity.listView.setBackgroundResource(R.drawable.white);
		}
		
		return view;
	}
}
