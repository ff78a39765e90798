/*
 * Opens one album cover's album: takes the album at this position in the adapter's list and has
 * the cover view show it. The position is fixed when the listener is made, so it must still match
 * the list at tap time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopAlbumCoverView;

/** Opens an album: its pictures fill the picker's picture grid. */
final class WeShopAlbumItemClickListener implements View.OnClickListener {
    private final WeShopAlbumAdapter adapter;
    private final int position;

    WeShopAlbumItemClickListener(WeShopAlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        WeShopAlbumCoverView.showAlbum(adapter.view, (AlbumItem) adapter.items.get(position));
    }
}
