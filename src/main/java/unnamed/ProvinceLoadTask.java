package unnamed;

import android.content.Intent;

import java.util.ArrayList;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

/**
 * Runs on a worker: loads the provinces and opens the region picker at its first level (kind
 * 200005, no region chosen yet) for request 60234. A refusal shows the server's message, a failure
 * the "save failed" message.
 */
final class ProvinceLoadTask implements Runnable {
    final RegionClickListener view;

    ProvinceLoadTask(RegionClickListener listener) {
        this.view = listener;
    }

    @Override
    public final void run() {
        BaseActivity activity = WeShopReceiverAddressAddView.getActivity(view.activity);
        try {
            AddressEntry provinces = ApiClient.getCityList(activity, 0);
            if (provinces.status.success) {
                ActionItem item = new ActionItem();
                item.actionType = ActionDispatcher.REGION_PICKER;
                Intent intent = new Intent(activity, BaseActivity.class).putExtra("ActionItem", item)
                        .putExtra("cityListInfo", provinces).putExtra("level", 0)
                        .putParcelableArrayListExtra("preCity", new ArrayList<CityEntry>());
                activity.startActivityForResult(intent, 60234);
            } else {
                WeShopReceiverAddressAddView.getHandler(view.activity).post(new AddressAddMessageTask(this, provinces));
            }
        } catch (Exception e) {
            e.printStackTrace();
            new AddressAddPostTask(this).run();
        }
        view.activity.progressDialog.dismiss();
    }
}
