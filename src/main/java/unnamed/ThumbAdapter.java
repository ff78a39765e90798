/*
 * Supplies square thumbnails of PhotoItem entries to the detail page's thumbnail list, each one
 * eighth of the screen width. A tap on a thumbnail opens that item's user home page through
 * ThumbClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2718895.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ThumbAdapter extends BaseAdapter {

	final WeShopDetailPageView view;

	private ArrayList items;

	public ThumbAdapter(WeShopDetailPageView view, ArrayList items) {
		this.view = view;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoItem item = (PhotoItem) items.get(position);
		if (item != null) {
			// A new ImageView is built on every call and convertView is never reused; a null item
			// returns convertView unchanged.
			ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(view));
			imageView
					.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(view).screenWidth / 8,
							WeShopDetailPageView.getActivity(view).screenWidth / 8));
			// The load size is one eighth of the thumbnail list's measured width, which can differ
			// from the screen-based cell size set above.
			WeShopDetailPageView.getActivity(view).imageLoader.loadImage(
					WeShopDetailPageView.getActivity(view),
					item.imageUrl,
					imageView,
					WeShopDetailPageView.getThumbList(view).getWidth() / 8,
					WeShopDetailPageView.getThumbList(view).getWidth() / 8, null, 0);
			imageView.setOnClickListener(new ThumbClickListener(this, item));
			convertView = imageView;
		}
		return convertView;
	}
}
