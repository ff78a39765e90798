/*
 * Supplies grid cells for the grid view's grid items. Each cell is an image view drawn centered
 * without scaling, with an icon loaded at the grid cell size. Clicking a cell hands its item to
 * GridItemClickListener, which reloads the grid from page one with that item's parameter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.component.MyGridImageView;
import cn.zhui.client2718895.view.CListGridView;

import java.util.ArrayList;

public final class GridItemAdapter extends BaseAdapter {

	ArrayList items;

	private BaseActivity activity;

	/**
	 * Package-visible so the click listener can reach the grid view's paging, action and loading
	 * state.
	 */
	final CListGridView gridView;

	public GridItemAdapter(CListGridView listView, BaseActivity activity) {
		gridView = listView;
		items = CListGridView.getGridItems(listView);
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
		return position;
	}

	@Override
	public final View getView(int position, View convertview, ViewGroup parent) {

		MyGridImageView imageView = null;
		// New views get the square cell layout and CENTER scaling; recycled views keep what they
		// were given on creation.
		if (convertview == null) {
			GridItem item = (GridItem) items.get(position);
			if (item == null)
				return imageView;
			imageView = new MyGridImageView(activity, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					CListGridView.getCellSize(gridView),
					CListGridView.getCellSize(gridView)));
			imageView.setAdjustViewBounds(false); // set true to maintain
													// image's
													// aspect ratio
			imageView.setScaleType(ImageView.ScaleType.CENTER);
		} else {
			imageView = (MyGridImageView) convertview;
		}

		// The item is read again here because the earlier read happens only on the new-view path.
		GridItem item = (GridItem) items.get(position);
		// Passes one size to the URL builder and gives the loader the cell size as width with 0 as
		// the second size.
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(
				activity, item.imageUrl, CListGridView.getCellSize(gridView)),
				imageView, activity.defaultImage,
				CListGridView.getCellSize(gridView), 0, null, 0);

		imageView.setClickable(true);
		// Replaced on each bind so a recycled view clicks through to its current item.
		imageView.setOnClickListener(new GridItemClickListener(this, item));

		return imageView;
	}

}
