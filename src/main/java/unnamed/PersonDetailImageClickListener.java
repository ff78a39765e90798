/*
 * Click handler for a person item's photo that starts ImageViewDialogActivity from the adapter's
 * activity, passing the item's photoUrl as the SourceID extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ImageViewDialogActivity;

final class PersonDetailImageClickListener implements View.OnClickListener {

    private PersonItem item;
    private PersonDetailAdapter adapter;

    PersonDetailImageClickListener(PersonDetailAdapter adapter, PersonItem item) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.photoUrl);
        adapter.activity.startActivity(intent);
    }

}
