/*
 * Shows the server's status message from a failed address-add request as an error dialog on the
 * address form; it is posted to the form's handler so it runs on the UI thread.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

final class AddressAddFailureRunnable implements Runnable
{
    AddressAddFailureRunnable(AddressSaveTask addressSaveTask, AddressResult addressResult)
    {
        task = addressSaveTask;
        result = addressResult;
    }

    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showErrorDialog(task.listener.view, WeShopReceiverAddressAddView.getActivity(task.listener.view), result.status.message);
    }

    private AddressSaveTask task;
    private AddressResult result;
}
