/*
 * Adapter for the share target list. Each row is the activity_share_list_item layout showing a
 * ShareItem's icon and label, and the item's id is its position. Rows are recycled through a
 * ShareItemViewHolder kept in the view's tag, so each row's views are looked up only once.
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
import cn.zhui.client2718895.ShareActivity;

import java.util.List;

/**
 * 分享选择列表适配器
 */
public final class ShareListAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private List items;
	private ShareActivity activity;

	public ShareListAdapter(ShareActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

    /**
     * 获取分享列表项的个数
     */
	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The id is the position itself, so ids stay stable only while the list is unchanged.
		return position;
	}

    /**
     * 获取分享列表项视图
     * @param position 索引
     * @param convertView 原来的布局view
     */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShareItemViewHolder viewHolder = null;
		if(convertView == null) {
			// 用于封装视图中的某些部件，比如ListView的子视图
		    viewHolder = new ShareItemViewHolder(this.activity);
			// Inflated without a parent, so the layout root's layout_ attributes are not turned
			// into layout params.
			convertView = this.inflater.inflate(R.layout.activity_share_list_item, null);
			// 分享平台图标
			ImageView iconView = (ImageView)convertView.findViewById(R.id.share_icon);
			// 分享平台标签
			TextView labelView = (TextView)convertView.findViewById(R.id.share_label);
			viewHolder.icon = iconView;
			viewHolder.label = labelView;
			convertView.setTag(viewHolder);
		} else {
			// A recycled view already carries its holder in the tag, set when it was first
			// inflated.
			viewHolder = (ShareItemViewHolder)convertView.getTag();
		}

		ImageView icon = viewHolder.icon;
		// Unboxes the Integer icon id, so a null iconRes would throw here.
		int iconRes = ((ShareItem)this.items.get(position)).iconRes;
		icon.setImageResource(iconRes);
		TextView label = viewHolder.label;
		String labelText = ((ShareItem)this.items.get(position)).label;
		label.setText(labelText);
		return convertView;
	}
}
