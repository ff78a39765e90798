/*
 * Refreshes the address detail screen when the modify form returns. On request 60234 with result
 * 10001, the edited address from the ReceiverInfo extra replaces the stored one, and every label
 * is reset from it.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.view.WeShopReceiverAddressDetailView;

public final class DetailResultListener implements ActivityResultListener
{

    public DetailResultListener(WeShopReceiverAddressDetailView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == 60234 && resultCode == 10001)
        {
            ReceiverAddress address = (ReceiverAddress)data.getSerializableExtra("ReceiverInfo");
            WeShopReceiverAddressDetailView.setAddress(view, address);
            // Province, city, district and the rest of the address, which may itself contain spaces
            String[] parts = address.fullAddress.split(" ", 4);
            // With a limit of 4, "P C D 12 Long Rd" gives "P", "C", "D" and "12 Long Rd"; only the
            // first three spaces split.
            WeShopReceiverAddressDetailView.getProvinceView(view).setText(parts[0]);
            WeShopReceiverAddressDetailView.getCityView(view).setText(parts[1]);
            WeShopReceiverAddressDetailView.getDistrictView(view).setText(parts[2]);
            WeShopReceiverAddressDetailView.getAddressView(view).setText(parts[3]);
            WeShopReceiverAddressDetailView.getNameView(view).setText(address.receiverName);
            WeShopReceiverAddressDetailView.getMobileView(view).setText(address.mobileNumber);
            WeShopReceiverAddressDetailView.getPostCodeView(view).setText(address.postCode);
        }
    }

    private WeShopReceiverAddressDetailView view;
}
