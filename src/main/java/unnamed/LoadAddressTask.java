/*
 * Runs on a worker thread to make the shown address the default by saving it with isDefault set to
 * true. On success the detail screen returns 10003, which the list screen answers by reloading,
 * and then finishes. On failure the flag is put back and the server's message is posted to the UI
 * thread. The progress dialog shown by ReloadAddressClickListener is dismissed on each path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.view.WeShopReceiverAddressDetailView;

final class LoadAddressTask
    implements Runnable
{

    LoadAddressTask(ReloadAddressClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // Marks the shown address as the default one and saves it; a failed save restores the flag
        boolean wasDefault = WeShopReceiverAddressDetailView.getAddress(listener.view).isDefault;
        // The flag is set on the view's own address object, because that object is what
        // updateReceiverAddress sends.
        WeShopReceiverAddressDetailView.getAddress(listener.view).isDefault = true;
        try
        {
        	ResponseResult responseResult = ApiClient.updateReceiverAddress(WeShopReceiverAddressDetailView.getActivity(listener.view), WeShopReceiverAddressDetailView.getAddress(listener.view));
        	if (!responseResult.success)
        	{
        		WeShopReceiverAddressDetailView.getAddress(listener.view).isDefault = wasDefault;
        		WeShopReceiverAddressDetailView.getHandler(listener.view).post(new ShowErrorDialogRunnable(this, responseResult));
        		
        	}
        	else
        	{
            	Intent intent = new Intent();
                WeShopReceiverAddressDetailView.getActivity(listener.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(listener.view).finish();
        	}
            WeShopReceiverAddressDetailView.getProgressDialog(listener.view).dismiss();
        }
        catch(Exception e)
        {
            // An exception shows no dialog; the flag is restored, the dialog dismissed and the
            // trace printed.
            WeShopReceiverAddressDetailView.getAddress(listener.view).isDefault = wasDefault;
            WeShopReceiverAddressDetailView.getProgressDialog(listener.view).dismiss();
            e.printStackTrace();
        }
    }

    final ReloadAddressClickListener listener;
}
