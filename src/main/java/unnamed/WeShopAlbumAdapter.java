/*
 * List adapter for album covers: each row shows one album's cover image and its name followed by a
 * count in parentheses. Rows are reused through a WeShopAlbumViewHolder kept in the row's tag.
 * Each row's click goes to WeShopAlbumItemClickListener with that row's position. items and
 * activity are public fields read directly by getView on every bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopAlbumCoverView;

import java.util.List;

/**
 * 微商圈相册适配器
 * 
 */
public final class WeShopAlbumAdapter extends BaseAdapter {
    public List items;
    public BaseActivity activity;
    final WeShopAlbumCoverView view;

    public WeShopAlbumAdapter(WeShopAlbumCoverView view, List items, BaseActivity activity) {
        this.view = view;
        this.items = items;
        this.activity = activity;
    }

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

    @Override
    public final View getView(final int position, View convertView,
            ViewGroup parent) {
        // Raw list whose elements are cast to AlbumItem.
        AlbumItem item = (AlbumItem) this.items.get(position);
        WeShopAlbumViewHolder holder;

        // Any non-null tag is taken to be a WeShopAlbumViewHolder.
        if ((convertView == null) || (convertView.getTag() == null)) {
            holder = new WeShopAlbumViewHolder(WeShopAlbumAdapter.this.view);
            convertView = LayoutInflater.from(this.activity).inflate(
                    R.layout.weshop_album_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (WeShopAlbumViewHolder) convertView.getTag();
        }

        // The cover is the image at index 1, and the title counts size minus 1; for images [a, b,
        // c] the row shows b and "name(2)".
        if ((item.images.size() > 1) && (item.images.get(1) != null)) {
            this.activity.imageLoader.loadImage(this.activity, "" + item.images.get(1), holder.image,
                    null, 0, 0, null, 5);
        } else {
            // Used when the album has fewer than two images or its index-1 entry is null.
            holder.image.setImageResource(R.drawable.default_image);
        }
        holder.title.setText(item.name + "(" + (item.images.size() - 1) + ")");
        // A new listener is set on every bind so that a recycled row reports its current position.
        convertView.setOnClickListener(new WeShopAlbumItemClickListener(this, position));
        return convertView;
    }

}
