/*
 * Handles a tap on a row of the region picker, where the view's level tells how deep the choice
 * has gone. Rows below the level index close the screen. A row at or past the level index is a
 * pick. Below level 2, that pick loads the next level on a worker thread; at level 2, it completes
 * the whole choice.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client2718895.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener
{
    final int position;
    final CityListAdapter cityListAdapter;
    
    CityItemClickListener(CityListAdapter cityListAdapter, int i)
    {
        this.cityListAdapter = cityListAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopSelectCityView.getProgressDialog(cityListAdapter.view).show();
        // Positions below the level index are header rows. For example, at level 2, positions 0
        // and 1 are headers and position 2 onward are picks.
        if(position >= WeShopSelectCityView.getLevel(cityListAdapter.view))
        {
            if(WeShopSelectCityView.getLevel(cityListAdapter.view) < 2)
            {
                (new Thread(new CityChooseRunnable(this))).start();
                // CityChooseRunnable dismisses the progress dialog when the load ends.
                return;
            } else
            {
                // The final pick is appended to the earlier choices, and the whole chain goes back
                // under result 10000, which CitySelectResultListener forwards up the stack.
                WeShopSelectCityView.getPreCityList(cityListAdapter.view).add((CityEntry)cityListAdapter.cities.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCityList(cityListAdapter.view));
                intent.putExtras(bundle);
                WeShopSelectCityView.getActivity(cityListAdapter.view).setResult(10000, intent);
                WeShopSelectCityView.getActivity(cityListAdapter.view).finish();
            }
        } else
        if(position == 1)
            WeShopSelectCityView.getActivity(cityListAdapter.view).finish();
        else
        if(position == 0)
        {
            // Result 10001 is what CitySelectResultListener answers by finishing its own screen as
            // well.
            if(WeShopSelectCityView.getLevel(cityListAdapter.view) == 2)
                WeShopSelectCityView.getActivity(cityListAdapter.view).setResult(10001);
            WeShopSelectCityView.getActivity(cityListAdapter.view).finish();
        }
        WeShopSelectCityView.getProgressDialog(cityListAdapter.view).dismiss();
    }
}
