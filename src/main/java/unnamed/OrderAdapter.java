/*
 * Feeds order groups to a list view. Each row is inflated from order_item with its child views
 * cached in an OrderViewHolder kept as the row's tag. The row is filled from the group's summary
 * and its first product. The group's first two actions drive the two buttons, and a tap on the row
 * goes to OrderItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * 订单适配器
 */
public final class OrderAdapter extends BaseListAdapter {
	
	public OrderAdapter(WeShopMyOrderView orderView,
			BaseActivity activity,
			CommentListItemType itemType,
			ArrayList items) {
		super(activity,
				itemType,
				items);
		this.orderView = orderView;
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}
	
	final WeShopMyOrderView orderView;
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * OrderListUpdater assigns this field directly; the constructor already replaces the initial
	 * empty list with the list passed in.
	 */
	ArrayList items = new ArrayList();
	
	@Override
	public final int getCount() {
		return this.items.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	/**
	 * 生成每一项订单的视图
	 * 展示订单标题、图标、状态、名称、价格、数量及两个操作按钮
	 */
	@Override
	public final View createItemView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		OrderGroup group = (OrderGroup)this.items.get(position);
		// A group that is null, has a state of 0 or less, or has no products is not bound. In that
		// case it gets an empty row.
		if (!(group == null || group.state <= 0 || group.products == null || group.products
				.size() <= 0)) {
			// A recycled view is reused only when it carries a holder tag. The empty placeholder
			// Views have no tag, so they are replaced by a newly inflated row.
			if (convertView == null || convertView.getTag() == null) {
				holder = new OrderViewHolder(orderView);
				convertView = inflater.inflate(R.layout.order_item, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.order_title);
				holder.iconView = (ImageView) convertView.findViewById(R.id.order_icon);
				holder.statusView = (TextView) convertView.findViewById(R.id.state_name);
				holder.nameView = (TextView) convertView.findViewById(R.id.receiver_name);
				holder.priceView = (TextView) convertView.findViewById(R.id.price);
				holder.countView = (TextView) convertView.findViewById(R.id.count_hint);
				holder.firstButton = (TextView) convertView.findViewById(R.id.btn_checkout);
				holder.secondButton = (TextView) convertView.findViewById(R.id.btn_checkout1);
				convertView.setTag(holder);
			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}
			holder.titleView.setText(group.title);
			// The icon comes from the first product's image URL, resolved by
			// ApiClient.getImageUrl.
			activity.imageLoader.loadImage(
					activity,
					ApiClient.getImageUrl(activity, group.products.get(0).imageUrl,
							0, 0),
					holder.iconView, 0, 0, null, 0);
			holder.statusView.setText(group.statusText);
			holder.nameView.setText(group.products.get(0).name);
			holder.priceView.setText(group.price.format());
			// "#" in order_count_hint is replaced by the product count, so a hint such as "#
			// items" with three products becomes "3 items".
			holder.countView.setText(activity.getString(
					R.string.order_count_hint).replace("#", String.valueOf(group.products
					.size())));
			// Visibility is set on every bind because rows are recycled. A row that showed a
			// button must hide it when the new group has fewer actions.
			if (group.actions == null || group.actions.size() <= 0) {
				holder.firstButton.setVisibility(View.GONE);
			} else {
				holder.firstButton.setVisibility(View.VISIBLE);
				holder.firstButton.setText(group.actions.get(0).title);
				holder.firstButton.setOnClickListener(
						new FirstActionClickListener (
								this,
								group));
			}
			if (group.actions == null || group.actions.size() < 2) {
				holder.secondButton.setVisibility(View.GONE);
			} else {
				holder.secondButton.setVisibility(View.VISIBLE);
				holder.secondButton.setText(group.actions.get(1)
						.title);
				holder.secondButton.setOnClickListener(
						new SecondActionClickListener (
								this,
								group));
			}
			// A new listener is attached on each bind, so a recycled row acts on the group now at
			// its position.
			convertView.setOnClickListener(new OrderItemClickListener (
					this,
					group));
		} else {
			convertView = new View(activity);
		}
		return convertView;
	}
}
