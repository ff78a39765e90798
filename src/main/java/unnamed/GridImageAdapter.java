/*
 * Supplies square image cells for a grid view, one per entry of the image list the view returns
 * when the adapter is built. Each cell loads a thumbnail sized to the grid's cell size. Each bind
 * gives the cell a click listener tied to that item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.MyGridImageView;
import cn.zhui.client2718895.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {

	/**
	 * Holds whatever list the grid view returned; getView casts its entries to ItemData.
	 */
	ArrayList items;

	BaseActivity activity;

	private CListGridView gridView;

	public GridImageAdapter(CListGridView listView, BaseActivity activity) {

		gridView = listView;
		items = CListGridView.getImageItems(listView);
		this.activity = activity;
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
		// Ids are plain positions, so they do not stay tied to an item if the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertview, ViewGroup parent) {
		MyGridImageView layout = null;

		ItemData item = (ItemData) items.get(position);
		// A recycled view is reused as it is; only a new view gets the square cell layout.
		if (convertview == null) {

			if (item == null)
				return layout;
			layout = new MyGridImageView(activity, true);
			layout.setLayoutParams(new AbsListView.LayoutParams(
					CListGridView.getCellSize(gridView),
					CListGridView.getCellSize(gridView)));
			layout.setAdjustViewBounds(false); // set true to maintain image's
												// aspect ratio
		} else {
			layout = (MyGridImageView) convertview;
		}

		// Runs for new and recycled views alike, so a reused cell gets the image for its current
		// position. The URL and the loader both use the cell size for width and height.
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity,
				item.imageUrl, CListGridView.getCellSize(gridView),
				CListGridView.getCellSize(gridView)), layout,
				activity.defaultImage, CListGridView.getCellSize(gridView),
				CListGridView.getCellSize(gridView), null, 0);

		layout.setClickable(true);
		// A fresh listener is set on every bind so a recycled view clicks through to its current
		// item, not the one it showed before.
		layout.setOnClickListener(new GridImageClickListener(this, item));

		return layout;
	}

}
