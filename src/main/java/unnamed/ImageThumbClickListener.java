/*
 * Opens ImageViewDialogActivity for the clicked thumbnail, passing the item's picture sourceId
 * under "SourceID"; the item's picture must be non-null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ImageViewDialogActivity;

final class ImageThumbClickListener implements View.OnClickListener {
    private DetailItemHolder holder;
    private ListEntry item;

    ImageThumbClickListener(DetailItemHolder holder, ListEntry item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.holder.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.picture.sourceId);
        this.holder.activity.startActivity(intent);
    }

}
