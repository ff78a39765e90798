/*
 * List adapter for group rows. It binds each GridItem from the shared group list into a feed_row
 * layout, reusing the recycled row when one is given. Ordinary groups show an icon, a title and an
 * action button whose behaviour depends on the action count. A LoadMoreGroup turns the row into a
 * load-more trigger while the list has not ended. ListRefresher swaps in the view's group list and
 * calls notifyDataSetChanged for later pages.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.CListFullView;

import java.util.ArrayList;

public final class FeedAdapter extends BaseListAdapter
{
	final CListFullView listView;
	/**
	 * ListRefresher reassigns this to CListFullView's group list before notifying, so it is the
	 * same list the view appends to.
	 */
	ArrayList items;
	private int layoutRes;
	BaseActivity context;
	private LayoutInflater inflater;

	FeedAdapter(CListFullView view, BaseActivity activity, CommentListItemType itemType,
			ArrayList items)
	{
		super(activity, itemType, items);
		this.listView = view;
		this.items = items;
		this.layoutRes = R.layout.feed_row;
		this.context = activity;
		this.inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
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
		// The position is the id, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public final View createItemView(int position, View view, ViewGroup parent)
	{
		if (view == null)
			view = this.inflater.inflate(this.layoutRes, parent, false);
		GridItem item = (GridItem) this.items.get(position);
		// A null entry returns the row unbound, as inflated or recycled.
		if (item != null)
		{
			// Rows alternate colours: position 1 gets city_row, while positions 0 and 2 get
			// city_row_chosen.
			if (position % 2 == 1)
				view.setBackgroundColor(view.getResources().getColor(
						R.color.city_row));
			else
				view.setBackgroundColor(view.getResources().getColor(
						R.color.city_row_chosen));
			view.setOnTouchListener(new FeedTouchListener(this, position));
			if ((item instanceof LoadMoreGroup))
			{
				// Once the list has ended, the load-more row gets no title, visibility change or
				// click handler here.
				if (!CListFullView.isEnded(this.listView))
				{
					TextView titleView = (TextView) view
							.findViewById(R.id.item_title);
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(Html.fromHtml(item.title));
					view.findViewById(R.id.feed_row_description).setVisibility(View.GONE);
					view.findViewById(R.id.feed_row_action_block).setVisibility(View.GONE);
					view.setOnClickListener(new ReloadClickListener2(this));
				}
			}
			else
			{
				view.setClickable(true);
				view.setOnClickListener(new FeedItemClickListener(this, item));
				view.findViewById(R.id.feed_row_progress).setVisibility(View.GONE);
				// An empty icon URL skips the image request.
				if (!item.iconUrl.equals(""))
				{
					ImageView bubbleView = (ImageView) view
							.findViewById(R.id.feed_row_icon);

					this.context.imageLoader.loadImage(this.context, item.iconUrl, bubbleView, this.context.defaultImage, 0, 0, null, 0);
				}
				TextView titleView = (TextView) view
						.findViewById(R.id.item_title);
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(Html.fromHtml(item.title));
				view.findViewById(R.id.feed_row_description).setVisibility(View.GONE);
				view.findViewById(R.id.feed_row_action_block).setVisibility(View.VISIBLE);
				Button button = (Button) view.findViewById(R.id.feed_row_action);
				// More than one action shows ">>" and binds the action list. Exactly one action
				// shows its title and binds SingleActionClickListener. No actions hides the
				// button.
				if (item.actions.size() > 1)
				{
					button.setVisibility(View.VISIBLE);
					button.setText(">>");
					button.setOnClickListener(new ItemActionsClickListener(this, item));
				}
				else if (item.actions.size() == 1)
				{
					button.setVisibility(View.VISIBLE);
					button.setText(item.actions.get(0).title);
					button.setOnClickListener(new SingleActionClickListener(
							this, item));
				}
				else
				{
					button.setVisibility(View.GONE);
				}
			}
		}
		return view;
	}
}
