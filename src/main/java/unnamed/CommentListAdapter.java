/*
 * Binds each CommentItem of the comment list to a reused row view. Each row keeps its child views
 * in a CommentViewHolder stored as the view tag, so inflation and lookups happen once per row
 * view. Each bind sets visibility per field from the item and from the view's action type. It also
 * re-attaches click listeners carrying the current item and position. The comments list is the one
 * the comment view fills, so that view's notifyDataSetChanged calls pick up its changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.LayoutImageView;
import cn.zhui.client2718895.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseListAdapter
{
  final WeShopCommentListView view;
  /**
   * Shared with the owning view; getCount and getItem read it directly, so its size is the row
   * count.
   */
  ArrayList comments;
  BaseActivity activity;
  private LayoutInflater inflater;
  private int avatarSize;

  public CommentListAdapter(WeShopCommentListView view, BaseActivity activity, CommentListItemType itemType, ArrayList comments)
  {
    super(activity, itemType, comments);
    this.view = view;
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    this.comments = comments;
    // Avatar edge in pixels for a 40dp square, used both for the image URL size and for the
    // loader's target size.
    this.avatarSize = DensityUtil.dpToPx(activity, 40.0F);
  }

  public final int getCount()
  {
    return this.comments.size();
  }

  public final Object getItem(int i)
  {
    return this.comments.get(i);
  }

  public final long getItemId(int i)
  {
    // Uses the position as the id; an insert at index 0, as done after posting a comment, shifts
    // the id of every later row.
    return i;
  }

  @Override
  public final View createItemView(int position, View convertView, ViewGroup parent)
  {
    CommentItem item = (CommentItem)this.comments.get(position);
    // Rows with a null item are not bound, and the passed view, possibly null, is returned as is.
    if (item != null)
    {
      CommentViewHolder holder;
      // A view without a tag was not built here, so it is inflated anew rather than reused.
      if ((convertView != null) && (convertView.getTag() != null))
      {
    	  holder = (CommentViewHolder)convertView.getTag();        
      }
      else
      {
    	  convertView = this.inflater.inflate(R.layout.comment_list_item, null);
    	  holder = new CommentViewHolder(this.view);
    	  holder.avatarView = ((ImageView)convertView.findViewById(R.id.avatar));
    	  holder.nameView = ((TextView)convertView.findViewById(R.id.name));
    	  holder.badgeView = ((ImageView)convertView.findViewById(R.id.comment_badge));
    	  holder.contentView = ((TextView)convertView.findViewById(R.id.content));
    	  holder.dateView = ((TextView)convertView.findViewById(R.id.comment_date));
    	  holder.replyButton = ((ImageView)convertView.findViewById(R.id.comment_reply));
    	  holder.actionView = ((TextView)convertView.findViewById(R.id.comment_action));
    	  holder.imagesView = ((LayoutImageView)convertView.findViewById(R.id.comment_images));
    	  holder.replyCountView = ((TextView)convertView.findViewById(R.id.comment_reply_count));
    	  holder.replyLayout = ((LinearLayout)convertView.findViewById(R.id.comment_reply_layout));
    	  // Storing the holder lets the next reuse of this row view skip the findViewById calls.
    	  convertView.setTag(holder);
      }
      // Review lists show the reply count area instead of the reply button; for example a
      // replyCount of 3 shows the comment_replies text followed by " 3".
      if (WeShopCommentListView.getActionItem(this.view).actionType == ActionDispatcher.REVIEW_LIST)
      {
    	  holder.replyLayout.setVisibility(View.VISIBLE);
    	  holder.replyButton.setVisibility(View.GONE);
    	  holder.replyCountView.setText(this.activity.getResources().getString(R.string.comment_replies) + " " + item.replyCount);
      }
      else
      {
    	  holder.replyButton.setVisibility(View.VISIBLE);
    	  holder.replyLayout.setVisibility(View.GONE);
      }
      // Both null and empty image lists hide the image strip, so a reused row never keeps a
      // previous item's images.
      if ((item.images == null) || (item.images.size() <= 0))
      {
    	  holder.imagesView.setVisibility(View.GONE);
      }
      else
      {
    	  holder.imagesView.setVisibility(View.VISIBLE);
    	  holder.imagesView.setImageResource(this.activity, item.images);
      }
      // A null or empty avatar URL hides the avatar; otherwise the image is requested at
      // avatarSize by avatarSize, passing the activity's default image.
      if ((item.avatarUrl != null) && !item.avatarUrl.equals(""))
      {
    	  holder.avatarView.setVisibility(View.VISIBLE);
    	  this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.avatarUrl, this.avatarSize, this.avatarSize), holder.avatarView, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
      }
      else
      {
    	  holder.avatarView.setVisibility(View.GONE);
      }
      // Each text field sets both its shown and hidden states because row views are reused;
      // without the GONE branch a row would show the previous item's text.
      if (!item.userName.equals(""))
      {
    	  holder.nameView.setVisibility(View.VISIBLE);
    	  holder.nameView.setText(item.userName);
      }
      else
      {
    	  holder.nameView.setVisibility(View.GONE);
      }
      // Score 0 hides the badge, 1 shows the good badge and any other value shows the fair badge.
      if (item.score != 0)
      {
    	  holder.badgeView.setVisibility(View.VISIBLE);
	      if (item.score == 1)
	      {
	    	  holder.badgeView.setImageResource(R.drawable.badge_good);
	      }
	      else
	      {
	    	  holder.badgeView.setImageResource(R.drawable.badge_fair);
	      }
      }
      else
      {
    	  holder.badgeView.setVisibility(View.GONE);
      }
      if (!item.content.equals(""))
      {
    	  holder.contentView.setVisibility(View.VISIBLE);
    	  holder.contentView.setText(item.content);
      }
      else
      {
    	  holder.contentView.setVisibility(View.GONE);
      }
      if (!item.addTime.equals(""))
      {
    	  holder.dateView.setVisibility(View.VISIBLE);
    	  holder.dateView.setText(item.addTime);
      }
      else
      {
    	  holder.dateView.setVisibility(View.GONE);
      }
      // When disabled the action view is only hidden; its earlier listener stays, but a gone view
      // receives no clicks.
      if (item.actionEnabled)
      {
    	  holder.actionView.setVisibility(View.VISIBLE);
    	  holder.actionView.setOnClickListener(new CommentActionClickListener(this, item, position));
      }
      else
      {
    	  holder.actionView.setVisibility(View.GONE);
      }
      // These listeners are replaced on every bind so they refer to the item and position now
      // shown, not to the ones the reused row held before.
      holder.replyButton.setOnClickListener(new CommentReplyClickListener(this, item, position));
      holder.replyLayout.setOnClickListener(new CommentReplyLayoutClickListener(this, item, holder));
      holder.avatarView.setOnClickListener(new CommentAvatarClickListener(this, item));
    }
    return convertView;
  }
  
}
