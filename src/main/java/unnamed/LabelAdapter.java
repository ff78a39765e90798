/*
 * Builds the row of labels for a grid view from a list of action items. It colors the selected
 * position and marks some label types with an icon. Rows are inflated from a layout and cached
 * through a LabelHolder stored as the view tag. Each label text gets a LabelClickListener, which
 * selects the item on the grid view and refreshes it.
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
import cn.zhui.client2718895.view.CListGridView;

import java.util.ArrayList;

public final class LabelAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList items;

	final CListGridView gridView;

	public LabelAdapter(CListGridView gridView, ArrayList items) {
		this.gridView = gridView;
		this.items = items;
		// The inflater comes from the grid view's activity, so that activity must already be set
		// when the adapter is built.
		inflater = (LayoutInflater) CListGridView.getActivity(gridView)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertview, ViewGroup parent) {

		ActionItem item = (ActionItem) items.get(position);

		if (item != null) {
			LabelHolder holder;
			// A view without a tag is inflated again, since only inflated rows carry a holder.
			if (convertview == null || convertview.getTag() == null) {
				holder = new LabelHolder(this);
				convertview = inflater.inflate(
						R.layout.grid_recommend_gridview_item, null);
				holder.label = (TextView) convertview
						.findViewById(R.id.recommend_gridview_item_text);
				holder.icon = (ImageView) convertview
						.findViewById(R.id.label_icon);
				convertview.setTag(holder);
			} else {
				holder = (LabelHolder) convertview.getTag();
			}

			// Both branches set a color, so a recycled row never keeps the selected color from its
			// earlier position.
			if (CListGridView.getSelectedIndex(gridView) == position) {

				holder.label.setTextColor(gridView.getResources().getColor(
						R.color.label_selected));
			} else {
				holder.label.setTextColor(gridView.getResources().getColor(
						R.color.label_normal));
			}
			// labelType 10 gets the hot icon and 11 the new icon. Other types show no icon.
			if (item.labelType == 10) {
				holder.icon.setImageResource(R.drawable.icon_label_hot);
			} else if (item.labelType == 11) {
				holder.icon.setImageResource(R.drawable.icon_label_new);
			} else {
				// Clears the icon so a recycled row does not keep an earlier label's icon.
				holder.icon.setImageDrawable(null);
			}
			holder.label.setText(item.title);

			// The listener sits on the text view, not the whole row, so only taps on the label
			// text select it.
			holder.label
					.setOnClickListener(new LabelClickListener(this, item));
		}

		return convertview;
	}

}
