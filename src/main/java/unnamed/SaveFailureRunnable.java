/*
 * Shows the message of a failed address update from AddressSaveTask as an error dialog on the
 * address form; it is posted so it runs on the UI thread.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

final class SaveFailureRunnable
    implements Runnable
{

    SaveFailureRunnable(AddressSaveTask addressSaveTask, ResponseResult responseResult)
    {
        task = addressSaveTask;
        result = responseResult;
    }

    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showErrorDialog(task.listener.view, WeShopReceiverAddressAddView.getActivity(task.listener.view), result.message);
    }

    private AddressSaveTask task;
    private ResponseResult result;
}
