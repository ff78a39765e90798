/*
 * Feeds a picture grid with the pictures of one album, taking media store ids from the album's
 * list. Each cell is a square image a quarter of the screen wide, framed in the picked colour when
 * its id is in the picked list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;

/** The pictures of an album in the picker; picked ones are framed. */
public final class AlbumPictureAdapter extends BaseAdapter {
    private final BaseActivity activity;
    private final AlbumItem album;
    private final List<EvalPicItem> picked;

    public AlbumPictureAdapter(BaseActivity activity, AlbumItem album, List<EvalPicItem> picked) {
        this.activity = activity;
        this.album = album;
        this.picked = picked;
    }

    /**
     * The first entry of images is the album's key, not a picture, so [key, 12, 9] gives 2 cells.
     */
    public int getCount() {
        return album.images.size() - 1;
    }

    /** The picture's id in the media store. */
    public Object getItem(int position) {
        // Adding one steps past that key, so position 0 reads the entry at index 1.
        return Long.valueOf(album.images.get(position + 1));
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        int size = activity.screenWidth / 4;
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(6, 6, 6, 6);
        long id = (Long) getItem(position);
        boolean chosen = false;
        // Scans every picked item; the picture is chosen if any picked id matches.
        for (EvalPicItem item : picked) chosen |= item.id == id;
        image.setSelected(chosen);
        image.setBackgroundResource(chosen ? R.color.picked : android.R.color.transparent);
        activity.imageLoader.loadImage(activity, String.valueOf(id), image, activity.defaultImage, 0, 0, null, 5);
        return image;
    }
}
