package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopSelectCityView;

import java.util.ArrayList;

/**
 * Loads the children of the tapped city, then either opens the next level or tells the user this
 * city cannot be divided further.
 */
final class CityChooseRunnable implements Runnable {
	private CityItemClickListener source;

	CityChooseRunnable(CityItemClickListener source) {
		this.source = source;
	}

	public final void run() {
		try {
			AddressEntry tmpAreaList = ApiClient.getCityList(
					WeShopSelectCityView.getActivity(source.adapter.selectCityView),
					((AreaEntry) source.adapter.cityList.get(source.position)).id);
			if (tmpAreaList.status.success) {
				if (tmpAreaList.hasChildren) {
					// The tapped city is pushed onto the shared pre-city list only while the
					// extras are built. It is popped again below, so the list this level holds
					// ends unchanged.
					WeShopSelectCityView.getPreCityList(source.adapter.selectCityView).add(
							source.adapter.cityList.get(source.position));
					Intent intent = new Intent(WeShopSelectCityView
							.getActivity(source.adapter.selectCityView), BaseActivity.class);
					Bundle bundle = new Bundle();
					// The next level's list begins with every city already chosen, in order, ahead
					// of the fetched children.
					tmpAreaList.cities.addAll(0, WeShopSelectCityView
							.getPreCityList(source.adapter.selectCityView));
					bundle.putSerializable("cityListInfo", tmpAreaList);
					bundle.putInt("level", WeShopSelectCityView
							.getLevel(source.adapter.selectCityView) + 1);
					// The bundle gets a clone, so the pop that follows does not change what the
					// next level receives.
					bundle.putParcelableArrayList("preCity",
							(ArrayList) WeShopSelectCityView.getPreCityList(
									source.adapter.selectCityView).clone());
					WeShopSelectCityView
							.getPreCityList(source.adapter.selectCityView)
							.remove(
									WeShopSelectCityView.getPreCityList(source.adapter.selectCityView)
											.size() - 1);
					intent.putExtras(bundle);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = 200005;
					intent.putExtra("ActionItem", actionItem);
					WeShopSelectCityView.getActivity(source.adapter.selectCityView).startActivityForResult(
							intent, 60234);
				} else {
					// A city without children only raises this alert; no level opens.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							WeShopSelectCityView.getActivity(source.adapter.selectCityView))
							.setIcon(R.drawable.small_cry_icon).setTitle(
									R.string.prompt_title).setMessage(
									R.string.city_low_level_alert);
					builder.setNeutralButton(
							R.string.cancel,
							new CityChooseErrorListener(this)).show();
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						WeShopSelectCityView.getActivity(source.adapter.selectCityView)).setIcon(
						R.drawable.small_cry_icon)
						.setTitle(R.string.prompt_title).setMessage(
								tmpAreaList.status.message);
				builder.setNeutralButton(
						R.string.cancel,
						new CityChooseNeutralListener(this)).show();
			}
			// The progress dialog is dismissed on every path, including exceptions.
			WeShopSelectCityView.getProgressDialog(source.adapter.selectCityView).dismiss();
		} catch (Exception e) {
			WeShopSelectCityView.getProgressDialog(source.adapter.selectCityView).dismiss();
			e.printStackTrace();
		}
	}
}
