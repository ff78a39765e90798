/*
 * Adapter for the post list. It renders each ItemData from the shared item list either as a rich
 * post row or as a generic feed row, and a LoadMoreStatus entry becomes a load-more trigger. Items
 * whose custom block has type 2 reuse a recycled post_row through its ViewHolder tag and get
 * avatar, texts, counters and either a quoted post or one image. Every other item gets a freshly
 * inflated feed_row with icon, thumbnail, texts and an action button. Images go through the
 * activity's imageLoader with URLs built by ApiClient.getImageUrl.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.MyGridImageView;
import cn.zhui.client2718895.view.CListFullView;

import java.util.ArrayList;

public final class MicroblogAdapter extends BaseListAdapter
{
	/**
	 * Lets listeners reach the view's items, list widget and load runnable through CListFullView's
	 * static accessors.
	 */
	final CListFullView listView;
	/**
	 * Same list object as CListFullView's items. ListRefresher reassigns it before
	 * notifyDataSetChanged, and ActionButtonClickListener removes entries through CListFullView.
	 */
	ArrayList items;
	BaseActivity context;
	private LayoutInflater inflater;

	MicroblogAdapter(CListFullView view, BaseActivity activity,
			CommentListItemType commentListItemType,
			ArrayList datas)
	{
		super(activity, commentListItemType, datas);
		this.listView = view;
		this.items = datas;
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
		return position;
	}

	/**
	 * A null item returns the recycled view unchanged, which may itself be null.
	 */
	@Override
	public final View createItemView(int position, View view, ViewGroup vg)
	{
		ItemData item = (ItemData) this.items.get(position);
		View itemView;
		if (item == null)
		{
			itemView = view;
		}
		else
		{
			// Set only when the type-2 case has fully bound a post row; false sends the item to
			// the generic row below.
			boolean handled = false;
			// A missing custom block or any type but 2 goes straight to the generic row below.
			if ((item.custom != null) && (item.custom.type == 2))
			{
				switch (item.custom.type)
				{
				// Type 2: post layout with avatar, counters and an optional quoted post
				case 2:
				{
					ViewHolder holder;
					// The recycled view is reused only if its tag is a ViewHolder, which only a
					// post_row carries. A generic feed_row has no tag and is replaced by a new
					// post_row.
					if ((view != null) && (view.getTag() != null) && (view.getTag() instanceof ViewHolder))
					{
						holder = (ViewHolder) view.getTag();
					}
					else
					{
						holder = new ViewHolder(this, (byte) 0);
						// Inflated without a parent. The children are then looked up once, cached
						// in the holder, and the holder is stored as the tag.
						view = this.inflater.inflate(R.layout.post_row,
								null);
						holder.avatar = ((ImageView) view
								.findViewById(R.id.post_avatar));
						holder.image = ((ImageView) view
								.findViewById(R.id.post_image));
						holder.title = ((TextView) view
								.findViewById(R.id.post_title));
						holder.subtitle = ((TextView) view
								.findViewById(R.id.post_subtitle));
						holder.summary = ((TextView) view
								.findViewById(R.id.post_summary));
						holder.forwardCount = ((TextView) view
								.findViewById(R.id.post_forward_count));
						holder.commentCount = ((TextView) view
								.findViewById(R.id.post_comment_count));
						holder.replyLayout = ((RelativeLayout) view
								.findViewById(R.id.post_quoted));
						holder.replyName = ((TextView) view
								.findViewById(R.id.post_quoted_author));
						holder.replyText = ((TextView) view
								.findViewById(R.id.post_quoted_text));
						holder.replyImage = ((ImageView) view
								.findViewById(R.id.post_quoted_image));
						view.setTag(holder);
					}
					// An empty title, subtitle or summary hides that text view instead of leaving
					// an empty line.
					if (!item.custom.content.title.equals(""))
					{
						holder.title.setVisibility(View.VISIBLE);
						holder.title.setText(Html.fromHtml(item.custom.content.title));
					}
					else
					{
						holder.title.setVisibility(View.GONE);
					}
					if (!item.custom.content.subtitle.equals(""))
					{
						holder.subtitle.setVisibility(View.VISIBLE);
						holder.subtitle.setText(Html
								.fromHtml(item.custom.content.subtitle));
					}
					else
					{
						holder.subtitle.setVisibility(View.GONE);
					}
					if (!item.custom.content.summary.equals(""))
					{
						holder.summary.setVisibility(View.VISIBLE);
						holder.summary.setText(Html
								.fromHtml(item.custom.content.summary));
					}
					else
					{
						holder.summary.setVisibility(View.GONE);
					}
					// Each counter is the localized label followed directly by the number, so a
					// forward count of 12 shows the label text and then 12.
					holder.forwardCount.setText(this.context
							.getString(R.string.post_forward_count)
							+ item.custom.content.forwardCount);
					holder.commentCount.setText(this.context
							.getString(R.string.post_comment_count)
							+ item.custom.content.commentCount);
					if (!item.custom.content.avatarUrl.equals(""))
					{
						holder.avatar.setVisibility(View.VISIBLE);
						// One pixel size derived from 32dp is used for the URL built by
						// getImageUrl and for the loader's target width and height.
						int avatarSize = DensityUtil.dpToPx(this.context,
								32.0F);
						this.context.imageLoader
								.loadImage(this.context,
								ApiClient.getImageUrl(this.context, item.custom.content.avatarUrl, avatarSize, avatarSize),
								holder.avatar,
								this.context.defaultAvatar,
								avatarSize, avatarSize,
								null,
								0);
					}
					else
					{
						holder.avatar.setVisibility(View.GONE);
					}
					// A quoted post and the post's own image never show together. With a quote,
					// the main image is hidden and only the quoted image can show.
					if (item.custom.content.quoted != null)
					{
						holder.replyLayout.setVisibility(View.VISIBLE);
						holder.image.setVisibility(View.GONE);
						holder.replyName.setText("@"
								+ item.custom.content.quoted.author + ":");
						holder.replyText.setText(item.custom.content.quoted.text);
						if (!item.custom.content.quoted.imageUrl.equals(""))
						{
							holder.replyImage.setVisibility(View.VISIBLE);
							// The width is 150dp converted to pixels, and height 0 is passed to
							// both getImageUrl and the loader.
							int quotedImageWidth = DensityUtil.dpToPx(this.context,
									150.0F);
							this.context.imageLoader
									.loadImage(this.context,
									ApiClient.getImageUrl(this.context, item.custom.content.quoted.imageUrl, quotedImageWidth, 0),
									holder.replyImage,
									this.context.defaultImage,
									quotedImageWidth,
									0, null, 0);
							holder.replyImage
									.setClickable(true);
							holder.replyImage
									.setOnClickListener(new ReplyImageClickListener(
									this, item));
						}
						else
						{
							holder.replyImage.setVisibility(View.GONE);
						}
					}
					else
					{
						holder.replyLayout.setVisibility(View.GONE);
						if (!item.custom.content.imageUrl.equals(""))
						{
							holder.image.setVisibility(View.VISIBLE);
							int imageWidth = DensityUtil.dpToPx(this.context,
									150.0F);
							this.context.imageLoader
									.loadImage(this.context,
									ApiClient.getImageUrl(this.context, item.custom.content.imageUrl, imageWidth, 0),
									holder.image,
									this.context.defaultImage,
									imageWidth,
									0, null, 0);
							holder.image.setClickable(true);
							holder.image.setOnClickListener(new ImageClickListener(
									this,
									item));
						}
						else
						{
							holder.image.setVisibility(View.GONE);
						}
					}
					handled = true;
					break;
				}
				default:
					break;
				}
				// Post rows all get city_row, unlike generic rows, which alternate by position.
				// The touch listener is attached on every bind.
				view.setOnTouchListener(new MicroblogTouchListener(this));
				view.setBackgroundColor(view.getResources()
						.getColor(R.color.city_row));
			}
			itemView = view;
			// Generic path: a new feed_row is inflated on every bind, and the recycled view is not
			// reused.
			if (!handled)
			{
				ApiClient.log("微博列表 view new");
				itemView = this.inflater.inflate(R.layout.feed_row, null);
				itemView.findViewById(R.id.feed_row_progress).setVisibility(View.GONE);
				itemView.findViewById(R.id.feed_row_icon).setVisibility(View.VISIBLE);
				// The icon is requested with 0 for both sizes.
				if (!item.iconUrl.equals(""))
				{
					ImageView imageview = (ImageView) itemView
							.findViewById(R.id.feed_row_icon);
					// Wrap-content sizing lets the icon keep whatever size the loaded image has.
					imageview.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
					imageview.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
					this.context.imageLoader.loadImage(this.context, ApiClient.getImageUrl(this.context, item.iconUrl, 0, 0), imageview, this.context.defaultImage, 0, 0, null, 0);
				}
				// The thumbnail shows only for a non-empty imageSourceId and is requested at 90 by
				// 90 pixels. Its click opens the viewer with that id.
				if (!item.imageSourceId.equals(""))
				{
					MyGridImageView thumbnail = (MyGridImageView) itemView
							.findViewById(R.id.feed_row_thumbnail);
					thumbnail.setVisibility(View.VISIBLE);
					this.context.imageLoader
							.loadImage(this.context,
							ApiClient.getImageUrl(this.context, item.iconUrl, 90, 90),
							thumbnail,
							this.context.defaultImage,
							90, 90, null, 0);
					thumbnail.setClickable(true);
					thumbnail.setOnClickListener(new ImageViewerClickListener(
							this, item));
				}
				else
				{
					itemView.findViewById(R.id.feed_row_thumbnail).setVisibility(View.GONE);
				}
				TextView textview = (TextView) itemView
						.findViewById(R.id.item_title);
				textview.setVisibility(View.VISIBLE);
				textview.setText(Html.fromHtml(item.title));
				// A null or empty description or remark hides its view.
				if ((item.description != null) && (!item.description.equals("")))
				{
					TextView descriptionView = (TextView) itemView
							.findViewById(R.id.feed_row_description);
					descriptionView.setText(Html.fromHtml(item.description));
					descriptionView.setVisibility(View.VISIBLE);
				}
				else
				{
					itemView.findViewById(R.id.feed_row_description).setVisibility(View.GONE);
				}
				if ((item.remark != null) && (!item.remark.equals("")))
				{
					TextView remarkView = (TextView) itemView
							.findViewById(R.id.feed_row_remark);
					remarkView.setText(Html.fromHtml(item.remark));
					remarkView.setVisibility(View.VISIBLE);
				}
				else
				{
					itemView.findViewById(R.id.feed_row_remark).setVisibility(View.GONE);
				}
				// Only actions not marked hidden count toward the button decision.
				int visibleCount = 0;
				for (int idx = 0; idx < item.actions.size(); idx++)
				{
					if (!item.actions.get(idx).hidden)
						visibleCount++;
				}
				Button button = (Button) itemView.findViewById(R.id.feed_row_action);
				// More than two visible actions bind the action list, exactly one binds the first
				// non-hidden action, and any other count hides the button. For example, actions
				// [hidden, shown] count 1, and the button shows the second action's title.
				if (visibleCount > 2)
				{
					button.setVisibility(View.VISIBLE);
					button.setOnClickListener(new ItemActionsClickListener(
							this, item));
				}
				else if (visibleCount == 1)
				{
					for (int idx = 0; idx < item.actions.size(); idx++)
					{
						if ((item.actions.get(idx).hidden))
							continue;
						button.setVisibility(View.VISIBLE);
						button.setText(item.actions
								.get(idx).title);
						ActionItem action = item.actions
								.get(idx);
						// The item is passed along so that actions which consume it can remove the
						// row from the list.
						button.setOnClickListener(new ActionButtonClickListener(
								this,
								action,
								item));
						break;
					}
				}
				else
				{
					button.setVisibility(View.GONE);
				}
				itemView.setOnTouchListener(new ItemTouchListener(this,
						position));
				// Positions 0, 2 and 4 get city_row_chosen; positions 1, 3 and 5 get city_row.
				if (position % 2 == 1)
				{
					itemView.setBackgroundColor(itemView.getResources().getColor(
							R.color.city_row));
				}
				else
				{
					itemView.setBackgroundColor(itemView.getResources().getColor(
							R.color.city_row_chosen));
				}
			}
			// Checked for both row kinds. While the list has not ended, a LoadMoreStatus row shows
			// the load-more icon and title and loads the next page on click. Once the list has
			// ended, it gets no click handler here.
			if ((item instanceof LoadMoreStatus))
			{
				if (!CListFullView.isEnded(this.listView))
				{
					((ImageView) itemView.findViewById(R.id.feed_row_icon))
							.setImageResource(R.drawable.icon_loadmore);
					TextView loadMoreTitle = (TextView) itemView
							.findViewById(R.id.item_title);
					loadMoreTitle.setVisibility(View.VISIBLE);
					loadMoreTitle.setText(Html.fromHtml(item.title));
					itemView.findViewById(R.id.feed_row_description).setVisibility(View.GONE);
					itemView.setOnClickListener(new ReloadClickListener(this));
				}
			}
			else
			{
				// Every row that is not a load-more entry, whether post or generic, is made
				// clickable with SingleActionClickListener for its item.
				itemView.setClickable(true);
				itemView.setOnClickListener(new SingleActionClickListener(this, item));
			}
		}
		return itemView;
	}
}
