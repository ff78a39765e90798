/*
 * Keeps the album screen in step with the gallery selection: touch on the container is enabled
 * only for the first picture, and the index label shows a one-based position, e.g. position 2 of 5
 * pictures gives "3/5".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client2718895.AlbumActivity;

final class AlbumSelectionListener implements AdapterView.OnItemSelectedListener {
	private AlbumView view;

	AlbumSelectionListener(AlbumView view, AlbumActivity activity) {
		this.view = view;
	}

	@Override
	public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        if (position == 0) {
        	this.view.activity.container.setTouchable(true);
        } else {
            this.view.activity.container.setTouchable(false);
        }

        AlbumActivity.getIndexView(this.view.activity).setText(position + 1 + "/" + AlbumActivity.getPicList(this.view.activity).length);
	}

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
