package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

/**
 * Reloads the list when a started screen returns 10003, which AddressSaveTask and LoadAddressTask
 * send after saving.
 */
public final class MgtResultListener
    implements ActivityResultListener
{

    public MgtResultListener(WeShopReceiverAddressMgtView weshopreceiveraddressmgtview)
    {
        view = weshopreceiveraddressmgtview;
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        if(i == 60234 && j == 10003)
            WeShopReceiverAddressMgtView.reloadAddresses(view);
    }

    private WeShopReceiverAddressMgtView view;
}
