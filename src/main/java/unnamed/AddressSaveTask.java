/*
 * Runs on a worker thread to save the address built by AddressSaveClickListener, choosing between
 * create and update by the view's modify flag. A new address is sent as query parameters to the
 * add endpoint, and the returned id is written back onto it. An edit goes through
 * ApiClient.updateReceiverAddress. On success the address goes back to the caller as ReceiverInfo,
 * with 10003 after an add or 10001 after an update, and the screen finishes. A failure posts an
 * error dialog to the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveTask implements Runnable
{
    AddressSaveTask(AddressSaveClickListener addressSaveClickListener)
    {
        listener = addressSaveClickListener;
    }

    @Override
    public final void run()
    {
        try
        {
            if(!WeShopReceiverAddressAddView.isModify(listener.view))
            {
                BaseActivity activity = WeShopReceiverAddressAddView.getActivity(listener.view);
                ReceiverAddress address = WeShopReceiverAddressAddView.getAddress(listener.view);
                // postCode, address, receiverName and mobileNumber hold user-typed text that may
                // contain spaces or '&', so they are URL-encoded; the common parameters are
                // appended last.
                String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + UrlBuilder.pageExtension + "?Province=" + address.provinceId + "&City="
                        + address.cityId + "&District=" + address.districtId + "&postCode=" + URLEncoder.encode(address.postCode) + "&address=" + URLEncoder.encode(address.address)
                        + "&receiverName=" + URLEncoder.encode(address.receiverName) + "&mobileNumber=" + URLEncoder.encode(address.mobileNumber) + "&areaCode=" + address.areaCode
                        + "&phoneNumber=" + address.phoneNumber + "&phoneExt=" + address.phoneExt + "&IsDefault=" + address.isDefault + UrlBuilder.getCommonParams(activity);
                AddressResult addressResult = new AddressResult(HttpClient.request(activity, url, 0, true, false));
                if(addressResult.status.success)
                {
                    Intent intent = new Intent();
                    // The server's new id is stored on the address before it is returned, so the
                    // caller receives the full record.
                    WeShopReceiverAddressAddView.getAddress(listener.view).id = addressResult.id;
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getAddress(listener.view));
                    // 10003 is the code MgtResultListener answers by reloading the address list.
                    WeShopReceiverAddressAddView.getActivity(listener.view).setResult(10003, intent);
                    WeShopReceiverAddressAddView.getActivity(listener.view).finish();
                }
                else
                {
                    // Dialogs must be shown on the UI thread, so the failure is posted to the
                    // view's handler rather than shown from this worker.
                    WeShopReceiverAddressAddView.getHandler(listener.view).post(new AddressAddFailureRunnable(this, addressResult));
                }
            }
            else
            {
                ResponseResult responseResult = ApiClient.updateReceiverAddress(WeShopReceiverAddressAddView.getActivity(listener.view), WeShopReceiverAddressAddView.getAddress(listener.view));
                if(responseResult.success)
                {
                    Intent intent = new Intent();
                    intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getAddress(listener.view));
                    WeShopReceiverAddressAddView.getActivity(listener.view).setResult(10001, intent);
                    WeShopReceiverAddressAddView.getActivity(listener.view).finish();
                }
                else
                {
                    WeShopReceiverAddressAddView.getHandler(listener.view).post(new SaveFailureRunnable(this, responseResult));
                }
            }
            // Reached after success and after a reported failure; the catch below also dismisses,
            // so the dialog closes whether the request succeeds, fails or throws an Exception.
            listener.view.progressDialog.dismiss();
        }
        catch(Exception e)
        {
            listener.view.progressDialog.dismiss();
            e.printStackTrace();
            // Any exception, such as a network error, ends with the generic request-failed
            // message, shown on the UI thread.
            WeShopReceiverAddressAddView.getHandler(listener.view).post(() -> WeShopReceiverAddressAddView.showErrorDialog(listener.view,
                    WeShopReceiverAddressAddView.getActivity(listener.view), WeShopReceiverAddressAddView.getActivity(listener.view).getString(R.string.request_failed)));
        }
    }

    final AddressSaveClickListener listener;
}
