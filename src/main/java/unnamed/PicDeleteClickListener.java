/*
 * Each listener keeps the grid position it was made for. A tap removes that index from the
 * adapter's list and tells the grid to redraw.
 */
package unnamed;

import android.view.View;

/** Takes a picture off the evaluation's picture grid. */
final class PicDeleteClickListener implements View.OnClickListener {
    private final PicGridAdapter adapter;
    private final int position;

    PicDeleteClickListener(PicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.getItems().remove(position);
        adapter.notifyDataSetChanged();
    }
}
