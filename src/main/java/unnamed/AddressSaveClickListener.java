/*
 * Validates the address form when save is pressed, copies each field into the view's shared
 * address object, then hands off to a worker thread. Checks run in a fixed order: region, street,
 * name, mobile, post code. The first empty one shows a short toast and stops, so fields checked
 * earlier may already have been written into the address. Only after every check passes is the
 * full address string built and AddressSaveTask started.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2718895.view.WeShopReceiverAddressAddView;

public final class AddressSaveClickListener implements View.OnClickListener
{
    public AddressSaveClickListener(WeShopReceiverAddressAddView weShopReceiverAddressAddView)
    {
        view = weShopReceiverAddressAddView;
    }
    
    @Override
    public final void onClick(View v)
    {
        // A zero id for province, city or district means that level was never chosen; any one of
        // the three blocks the save.
        if(WeShopReceiverAddressAddView.getAddress(view).provinceId == 0 || WeShopReceiverAddressAddView.getAddress(view).cityId == 0 || WeShopReceiverAddressAddView.getAddress(view).districtId == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_choose_region, Toast.LENGTH_SHORT).show();
            return;
        }
        if(WeShopReceiverAddressAddView.getAddressInput(view).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_street_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        WeShopReceiverAddressAddView.getAddress(view).address = WeShopReceiverAddressAddView.getAddressInput(view).getText().toString();
        if(WeShopReceiverAddressAddView.getNameInput(view).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        WeShopReceiverAddressAddView.getAddress(view).receiverName = WeShopReceiverAddressAddView.getNameInput(view).getText().toString();
        if(WeShopReceiverAddressAddView.getMobileInput(view).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_mobile_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        WeShopReceiverAddressAddView.getAddress(view).mobileNumber = WeShopReceiverAddressAddView.getMobileInput(view).getText().toString();
        if(WeShopReceiverAddressAddView.getPostCodeInput(view).getText().length() == 0)
        {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(view), R.string.address_post_code_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        WeShopReceiverAddressAddView.getAddress(view).postCode = WeShopReceiverAddressAddView.getPostCodeInput(view).getText().toString();
        // fullAddress joins the shown province, city and district names and the street with single
        // spaces. For example, P, C, D and "12 Long Rd" give "P C D 12 Long Rd".
        // DetailResultListener later splits this string back into four parts.
        WeShopReceiverAddressAddView.getAddress(view).fullAddress = (new StringBuilder()).append(WeShopReceiverAddressAddView.getProvinceView(view).getText()).append(" ").append(WeShopReceiverAddressAddView.getCityView(view).getText()).append(" ").append(WeShopReceiverAddressAddView.getDistrictView(view).getText()).append(" ").append(WeShopReceiverAddressAddView.getAddress(view).address).toString();
        WeShopReceiverAddressAddView.getAddress(view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(view);
        // The dialog stays up until AddressSaveTask dismisses it when the request ends.
        view.progressDialog.show();
        (new Thread(new AddressSaveTask(this))).start();
    }

    final WeShopReceiverAddressAddView view;
}
