/*
 * Shows the progress dialog and starts LoadAddressTask on a new thread; that task sets the shown
 * address as the default and dismisses the dialog when it ends.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopReceiverAddressDetailView;

public final class ReloadAddressClickListener
    implements android.view.View.OnClickListener
{

    public ReloadAddressClickListener(WeShopReceiverAddressDetailView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        WeShopReceiverAddressDetailView.getProgressDialog(view).show();
        (new Thread(new LoadAddressTask(this))).start();
    }

    final WeShopReceiverAddressDetailView view;
}
