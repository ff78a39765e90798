/*
 * Fills the menu bar's action list, where each row shows an icon and label for one action item and
 * gets a click listener that fits its type. Four fixed action types become home, favorite,
 * load-more and refresh rows, whose listeners reach back into the menu bar through this adapter's
 * fields. Every other item takes an icon chosen from its action id and title, or loaded from its
 * icon URL, and opens through an item click listener. Rows are recycled through a holder kept in
 * the view's tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.BaseMenuBar;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter
{
	/**
	 * Read by the row click listeners, which reach the menu bar's close method and callback
	 * through it.
	 */
	final BaseMenuBar menuBar;
	Activity context;
	private ArrayList items;
	private LayoutInflater inflater;
	String title;

	public ActionListAdapter(BaseMenuBar owner, Activity context, ArrayList items, String title)
	{
		super();
		this.menuBar = owner;
		this.context = context;
		this.items = items;
		this.title = title;
		this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		// A null entry leaves the row unbound and returns convertView exactly as passed, which may
		// be null.
		ActionItem item = (ActionItem) this.items.get(position);
		if (item != null)
		{
			ActionListHolder holder = null;
			// A recycled view is reused only if its tag is this adapter's holder; any other view
			// is replaced by a freshly inflated row.
			if ((convertView != null) && (convertView.getTag() != null)
					&& ((convertView.getTag() instanceof ActionListHolder)))
			{
				holder = (ActionListHolder) convertView.getTag();
			}
			else
			{
				holder = new ActionListHolder(this);
				convertView = this.inflater.inflate(R.layout.actionlistitem, null);
				holder.icon = ((ImageView) convertView.findViewById(R.id.actionlistitemicon));
				holder.label = ((TextView) convertView.findViewById(R.id.actionlistitemlabel));
				convertView.setTag(holder);
			}

			// The four fixed types ignore the item's title and icon URL and use bundled text and
			// icons.
			switch (item.actionType)
			{
			case 100:
				holder.icon.setBackgroundResource(R.drawable.icon_home);
				holder.label.setText(this.menuBar.getResources().getString(R.string.actionhome));
				convertView.setOnClickListener(new HomeClickListener(this));
				break;
			case 101:
				holder.icon.setBackgroundResource(R.drawable.icon_favorite);
				holder.label.setText(this.menuBar.getResources().getString(R.string.actionfavorite));
				convertView.setOnClickListener(new MenuFavoriteClickListener(this));
				break;
			case 102:
				holder.icon.setBackgroundResource(R.drawable.icon_loadmore);
				holder.label.setText(this.menuBar.getResources().getString(R.string.actionloadmore));
				convertView.setOnClickListener(new CallbackClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundResource(R.drawable.icon_refresh);
				holder.label.setText(this.menuBar.getResources().getString(R.string.actionrefresh));
				convertView.setOnClickListener(new RefreshMenuClickListener(this));
				break;
			default:
				// The first matching rule wins, and title checks look for localized strings
				// anywhere in the title. For example, id 500 with a title holding both the resend
				// and print strings gets the resend icon, because that test comes first, and id
				// 401 gets the download icon whatever its title. The last rule gives the generic
				// action icon only to leftover id 500 items.
				int iconId = 0;
				// If any lookup throws, for example on a null title, iconId stays 0 and the row
				// falls back to the icon URL.
				try
				{
					Context c = (this.context);
					int zid = item.zid;
					int actionId = item.actionId;
					String title = item.title;
					if (actionId == 401)
						iconId = R.drawable.icon_download;
					else if ((zid == 5) && (actionId == 1)
							&& (title.indexOf(c.getString(R.string.actiondelete)) != -1))
						iconId = R.drawable.icon_delete;
					else if ((actionId == 500) && (title.indexOf(c.getString(R.string.actionresend)) != -1))
						iconId = R.drawable.icon_resend;
					else if ((actionId == 500) && (title.indexOf(c.getString(R.string.actionprint)) != -1))
						iconId = R.drawable.icon_print;
					else if (actionId == 800)
						iconId = R.drawable.icon_fax;
					else if ((actionId == 500) && (title.indexOf(c.getString(R.string.actiontask)) != -1))
						iconId = R.drawable.icon_task;
					else if ((actionId == 500) && (title.indexOf(c.getString(R.string.actionedit)) != -1))
						iconId = R.drawable.icon_edit;
					else if ((actionId == 500) && (title.indexOf(c.getString(R.string.actionreport)) != -1))
						iconId = R.drawable.icon_report;
					else if ((title.indexOf(c.getString(R.string.actionphone)) != -1)
							|| (title.indexOf(c.getString(R.string.actiontelephone)) != -1))
						iconId = R.drawable.icon_phone;
					else if (title.indexOf(c.getString(R.string.actionmap)) != -1)
						iconId = R.drawable.icon_map;
					else if (title.indexOf(c.getString(R.string.actionmail)) != -1)
						iconId = R.drawable.icon_mail;
					else if (title.indexOf(c.getString(R.string.actionsms)) != -1)
						iconId = R.drawable.icon_sms;
					else if ((item.actionId == 500) && (iconId == 0))
						iconId = R.drawable.icon_action;
				}
				catch (Exception ex)
				{

				}

				// Order of preference is the bundled icon, then the icon URL. If neither applies,
				// the row's icon is cleared.
				if (iconId != 0)
				{
					holder.icon.setBackgroundResource(iconId);
				}
				else if (!item.iconUrl.equals(""))
				{
					// The size rewrite is stored back into the item, so later binds request the
					// same larger image and find nothing more to rewrite.
					item.iconUrl = item.iconUrl.replace("32x32", "64x64");
					BaseMenuBar.getImageLoader(this.menuBar).loadImage(this.context, item.iconUrl, holder.icon, null, 128,
							128, null, 0);
				}
				else
				{
					// Both background and image are cleared because a recycled row may still show
					// an earlier item's icon in either.
					holder.icon.setBackgroundResource(0);
					holder.icon.setImageDrawable(null);
				}
				holder.label.setText(item.title);

				// A new listener is attached on every bind so that a recycled row always opens its
				// current item.
				convertView.setOnClickListener(new ActionItemClickListener(this, item));
				break;
			}

		}
		return convertView;
	}

}
