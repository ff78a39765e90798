/*
 * Reloads the management screen's address list when a screen it opened under request 60234 returns
 * 10003, the code sent after adding an address or setting a default.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.view.WeShopReceiverAddressMgtView;

public final class MgtResultListener
    implements ActivityResultListener
{

    public MgtResultListener(WeShopReceiverAddressMgtView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == 60234 && resultCode == 10003)
            WeShopReceiverAddressMgtView.reloadAddresses(view);
    }

    private WeShopReceiverAddressMgtView view;
}
