package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.view.WeShopAlbumCoverView;

/** The views of an album cover cell. */
final class WeShopAlbumViewHolder {
    ImageView image;
    TextView title;

    WeShopAlbumViewHolder(WeShopAlbumCoverView view) {
    }
}
