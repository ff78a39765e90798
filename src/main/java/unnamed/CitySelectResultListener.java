/*
 * Passes a finished region choice back down the stack of picker screens. When a screen opened with
 * request 60234 returns 10000, its data is forwarded under the same code and this screen closes. A
 * return of 10001 closes this screen with no result.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.view.WeShopSelectCityView;

public final class CitySelectResultListener
    implements ActivityResultListener
{

    public CitySelectResultListener(WeShopSelectCityView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == 60234 && resultCode == 10000)
        {
            WeShopSelectCityView.getActivity(view).setResult(10000, data);
            WeShopSelectCityView.getActivity(view).finish();
            return;
        }
        if(requestCode == 60234 && resultCode == 10001)
            WeShopSelectCityView.getActivity(view).finish();
    }

    private WeShopSelectCityView view;
}
