/*
 * A dialog button listener that does nothing, so pressing the button only closes the dialog
 * through the platform's default handling. The view argument is accepted and not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

public final class NoOpDialogClickListener
    implements DialogInterface.OnClickListener
{

    public NoOpDialogClickListener(WeShopReceiverAddressAddView view)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
