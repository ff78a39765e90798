/*
 * Feeds a list of image URL strings to an adapter view on the detail page, one full-width image
 * per cell. Each cell is as wide as the screen and 739/1000 of that in height. The image loader
 * fetches a URL that ApiClient builds for exactly that size, showing the activity's default image
 * until it arrives.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopDetailPageView;

import java.util.List;

public final class PageImageAdapter extends BaseAdapter {

	private WeShopDetailPageView view;

	private LayoutInflater inflater;

	private List urls;

	public PageImageAdapter(WeShopDetailPageView view, List urls) {
		this.view = view;
		this.urls = urls;
		inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		// getView casts each element to String, so the list must hold strings.
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imgView = null;
		// Only a new cell is inflated and sized. A recycled cell keeps its ImageView in the tag,
		// so sizing happens once per cell.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.module_grid_cell, null);
			imgView = (ImageView) convertView.findViewById(R.id.imagethumb);
			imgView.getLayoutParams().width = WeShopDetailPageView.getActivity(view).screenWidth;
			// Integer math: a 1080-pixel-wide screen gives a height of 1080 × 739 / 1000 = 798.
			imgView.getLayoutParams().height = WeShopDetailPageView.getActivity(view).screenWidth * 739 / 1000;
			imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(imgView);
		} else {
			imgView = (ImageView) convertView.getTag();
		}

		WeShopDetailPageView.getActivity(view).imageLoader.loadImage(
				WeShopDetailPageView.getActivity(view),
				ApiClient.getImageUrl(WeShopDetailPageView.getActivity(view), (String) urls.get(position),
						WeShopDetailPageView.getActivity(view).screenWidth,
						WeShopDetailPageView.getActivity(view).screenWidth * 739 / 1000),
				imgView, WeShopDetailPageView.getActivity(view).defaultImage,
				WeShopDetailPageView.getActivity(view).screenWidth,
				WeShopDetailPageView.getActivity(view).screenWidth * 739 / 1000, null, 0);

		return convertView;
	}
}
