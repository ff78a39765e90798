/*
 * Click handler for an inner contact card's image that starts ImageViewDialogActivity from the
 * adapter's activity, passing the card's imageUrl as the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ImageViewDialogActivity;

final class PersonDetailInnerImageClickListener implements View.OnClickListener {

    private ContactCard info;
    private PersonDetailAdapter adapter;

    PersonDetailInnerImageClickListener(PersonDetailAdapter adapter, ContactCard info) {
        this.info = info;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", info.imageUrl);
        adapter.activity.startActivity(intent);
    }

}
