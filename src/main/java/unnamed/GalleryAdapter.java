/*
 * Supplies the gallery view's thumbnail cells. Each grid item becomes a fixed-size image view that
 * the activity's image loader fills from a URL sized to the gallery's thumbnail dimensions, with
 * the activity's default image as placeholder. Tapping a cell reloads the gallery through
 * GalleryItemClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter
{
	ArrayList items;
	private BaseActivity activity;
	final CListGalleryView gallery;

	public GalleryAdapter(CListGalleryView gallery, BaseActivity activity)
	{
		super();
		this.gallery = gallery;
		// The list is fetched once here, and all counts and items come from this reference.
		this.items = CListGalleryView.getItems(this.gallery);
		this.activity = activity;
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

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView img = null;

		// A cell is created only when there is nothing to recycle. A null item leaves it unbound.
		if (convertView == null)
		{
			img = new ImageView(this.activity);
			// The same thumbnail width and height size the cell, the URL and the loader, so images
			// arrive at cell size.
			img.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getThumbWidth(this.gallery), CListGalleryView
					.getThumbHeight(this.gallery)));
			img.setAdjustViewBounds(false);
			// CENTER draws the image unscaled in the middle of the cell.
			img.setScaleType(ImageView.ScaleType.CENTER);
		}
		else
		{
			img = (ImageView) convertView;
		}

		GridItem item = (GridItem) this.items.get(position);
		if (item == null)
			return img;
		this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, item.imageUrl, CListGalleryView
				.getThumbWidth(this.gallery), CListGalleryView.getThumbHeight(this.gallery)), img,
				this.activity.defaultImage, CListGalleryView.getThumbWidth(this.gallery), CListGalleryView
						.getThumbHeight(this.gallery), null, 0);
		img.setClickable(true);
		// The listener is reset on every bind so that a recycled cell opens its current item.
		img.setOnClickListener(new GalleryItemClickListener(this, item));
		return img;
	}
}
