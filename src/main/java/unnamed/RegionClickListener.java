package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

/** The form's region row: loads the provinces on a worker and opens the region picker with them. */
public final class RegionClickListener implements View.OnClickListener {
    // the form
    final WeShopReceiverAddressAddView activity;

    public RegionClickListener(WeShopReceiverAddressAddView view) {
        this.activity = view;
    }

    @Override
    public final void onClick(View v) {
        activity.progressDialog.show();
        new Thread(new ProvinceLoadTask(this)).start();
    }
}
