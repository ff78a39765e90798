/*
 * Gallery adapter that shows one picture per path string, sized to the hosting AlbumActivity's
 * imageWidth and imageHeight. getView reuses a recycled view when it carries a tag, storing the
 * ImageView as that tag so findViewById runs only on a fresh inflation. It then asks ApiClient for
 * a sized image URL and hands it to the activity's imageLoader, with defaultImage as the
 * placeholder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2718895.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter {
    private Context context;
    private AlbumActivity activity;
    private String[] paths;
    private LayoutInflater inflater;
    /**
     * Shared across calls; getView overwrites it on every call before use, so it only holds the
     * most recent view's image.
     */
    private ImageView imageView;

    public AlbumAdapter(AlbumActivity activity, Context context, String[] paths) {
        this.activity = activity;
        this.context = context;
        this.paths = paths;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.paths.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.paths[position];
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String path = this.paths[position];
        // A view without a tag is treated as not built by this adapter and is replaced by a fresh
        // inflation.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.album_view_item, null);
            imageView = (ImageView) convertView.findViewById(R.id.album_imageview);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }

        imageView.getLayoutParams().width = activity.imageWidth;
        imageView.getLayoutParams().height = activity.imageHeight;
        // An empty path loads nothing: its view stays without a picture.
        if (!path.equals("")) {
            path = ApiClient.getImageUrl(context, path, activity.imageWidth, activity.imageHeight);
            activity.imageLoader.loadImage(context, path, imageView, activity.defaultImage, activity.imageWidth, activity.imageHeight, null, 0);
        }
        return convertView;
    }
}
