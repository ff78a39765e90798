package unnamed;

import android.content.Intent;

import cn.zhui.client2718895.view.WeShopSelectCityView;

/**
 * Forwards a 10000 result from the next level up to this screen's caller, and closes on 10001.
 * This lets nested city screens unwind together.
 */
public final class CitySelectResultListener
    implements ActivityResultListener
{

    public CitySelectResultListener(WeShopSelectCityView weshopselectcityview)
    {
        view = weshopselectcityview;
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        if(i == 60234 && j == 10000)
        {
            WeShopSelectCityView.getActivity(view).setResult(10000, intent);
            WeShopSelectCityView.getActivity(view).finish();
            return;
        }
        if(i == 60234 && j == 10001)
            WeShopSelectCityView.getActivity(view).finish();
    }

    private WeShopSelectCityView view;
}
