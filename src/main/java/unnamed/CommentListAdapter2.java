/*
 * Binds the rows of the page's comment list. getView inflates comment_item once per recycled row
 * and keeps its views in a CommentViewHolder tag. It then fills or hides each part from the
 * CommentItem at that position. Fresh delete, reply and avatar listeners are attached on each
 * bind, carrying this adapter, the item and its position. The delete path later removes entries
 * from the shared items list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutImageView;
import cn.zhui.client2718895.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class CommentListAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Avatar edge in pixels: 40 dp converted for the activity's density, used as both the width
	 * and the height of the image request.
	 */
	private int imageSize;
	/**
	 * Shared with the delete and reply listeners, which read entries through this field and remove
	 * them from it.
	 */
	ArrayList items;
	final WeShopDetailPageView shopView;

	public CommentListAdapter2(WeShopDetailPageView shopView, ArrayList comments) {
		super();

		this.shopView = shopView;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(shopView));
		items = comments;
		imageSize = DensityUtil.dpToPx(WeShopDetailPageView.getActivity(shopView), 40.0F);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is just the position, so ids shift when an earlier comment is removed.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		CommentViewHolder holder;

		CommentItem item = (CommentItem) items.get(position);
		
		// A null entry returns the passed view unchanged, which may be null when no row is being
		// recycled.
		if (item == null) return view;
		
		// Only a new row pays for inflation and findViewById; a recycled row reuses the holder
		// stored in its tag.
		if (view == null) {
			view = inflater.inflate(R.layout.comment_item, null);
			
			holder = new CommentViewHolder(this);
			holder.avatar = (ImageView) view.findViewById(R.id.header);
			holder.userName = (TextView) view.findViewById(R.id.uname);
			holder.scoreImage = (ImageView) view.findViewById(R.id.scoreimg);
			holder.addTime = (TextView) view.findViewById(R.id.addtime);
			holder.content = (TextView) view.findViewById(R.id.cotent);
			holder.replyButton = (ImageView) view.findViewById(R.id.reply);
			holder.deleteButton = (TextView) view.findViewById(R.id.deleteBtn);
			holder.images = (LayoutImageView) view.findViewById(R.id.reply_images);
			view.setTag(holder);
		} else
			holder = (CommentViewHolder) view.getTag();

		// Every part is set both ways, shown or hidden, because a recycled row may still carry the
		// state of a different comment.
		if (item.images != null && item.images.size() > 0) {
			holder.images.setVisibility(View.VISIBLE);
			holder.images.setImageResource(WeShopDetailPageView.getActivity(shopView), item.images);
		} else {
			holder.images.setVisibility(View.GONE);
		}

		if (!item.avatarUrl.equals("")) {
			holder.avatar.setVisibility(View.VISIBLE);

			WeShopDetailPageView.getActivity(shopView).imageLoader.loadImage(WeShopDetailPageView.getActivity(shopView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(shopView), item.avatarUrl, imageSize, imageSize), holder.avatar, WeShopDetailPageView.getActivity(shopView).defaultImage, imageSize, imageSize, null, 0);
		} else {
			holder.avatar.setVisibility(View.GONE);
		}
		
		if (!item.userName.equals(""))	{
			holder.userName.setVisibility(View.VISIBLE);
			holder.userName.setText(item.userName);
		} else {
			holder.userName.setVisibility(View.GONE);
		}
		
		// A score of 1 shows the praise image, any other nonzero score shows the fair image, and 0
		// hides it.
		if (item.score != 0) {
			holder.scoreImage.setVisibility(View.VISIBLE);
			if (item.score == 1) holder.scoreImage.setImageResource(R.drawable.praise_btn);
			else holder.scoreImage.setImageResource(R.drawable.fair_btn);
		} else {
			holder.scoreImage.setVisibility(View.GONE);
		}
		
		if (!item.addTime.equals("")) {			
			holder.addTime.setVisibility(View.VISIBLE);
			holder.addTime.setText(item.addTime);
		} else {
			holder.addTime.setVisibility(View.GONE);
		}

		if (!item.content.equals("")) {
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(item.content);
		} else {
			holder.content.setVisibility(View.GONE);
		}

		if (item.deletable) holder.deleteButton.setVisibility(View.VISIBLE);
		else holder.deleteButton.setVisibility(View.GONE);
		
		// Listeners are replaced on each bind, so a recycled row never acts on the comment it
		// showed before.
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, item, position));
		holder.replyButton.setOnClickListener(new ReplyClickListener2(this, item, position));
		holder.avatar.setOnClickListener(new UserProfileClickListener(this, item));

		return view;
	}
}
