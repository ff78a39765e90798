/*
 * Runs on a worker thread when a city in the region picker is tapped. It fetches that city's
 * sub-areas and then either opens the next picker level or explains why it can't. When the city
 * has children, it is pushed onto the view's shared path list only long enough to build the next
 * screen's extras, and is then popped again. All dialogs are built here but shown through
 * runOnUiThread. The progress dialog is dismissed on both the normal and the exception path.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityChooseRunnable implements Runnable {
	private CityItemClickListener source;

	CityChooseRunnable(CityItemClickListener source) {
		this.source = source;
	}

	public final void run() {
		try {
			// Reads the city at the listener's position in the adapter's list and requests its
			// sub-areas by its code. Any failure here goes to the catch block.
			AddressEntry tmpAreaList = ApiClient.getCityList(
					WeShopSelectCityView.getActivity(source.cityListAdapter.view),
					((CityEntry) source.cityListAdapter.cities.get(source.position)).code);
			if (tmpAreaList.status.success) {
				if (tmpAreaList.hasChildren) {
					// Pushes the tapped city, so the path handed to the next level ends with it.
					WeShopSelectCityView.getPreCityList(source.cityListAdapter.view).add(
							source.cityListAdapter.cities.get(source.position));
					Intent intent = new Intent(WeShopSelectCityView
							.getActivity(source.cityListAdapter.view), BaseActivity.class);
					Bundle bundle = new Bundle();
					// Puts the path in front of the fetched children. For example, with path
					// [province] plus the tapped city, the new list starts with those two entries,
					// followed by the children.
					tmpAreaList.cities.addAll(0, WeShopSelectCityView
							.getPreCityList(source.cityListAdapter.view));
					bundle.putSerializable("cityListInfo", tmpAreaList);
					// The next screen is one level deeper than this one.
					bundle.putInt("level", WeShopSelectCityView
							.getLevel(source.cityListAdapter.view) + 1);
					// A shallow clone is passed because the shared list is popped right after. The
					// clone still ends with the tapped city.
					bundle.putParcelableArrayList("preCity",
							(ArrayList) WeShopSelectCityView.getPreCityList(
									source.cityListAdapter.view).clone());
					// Pops the tapped city so this level's path is as it was before the tap.
					WeShopSelectCityView
							.getPreCityList(source.cityListAdapter.view)
							.remove(
									WeShopSelectCityView.getPreCityList(source.cityListAdapter.view)
											.size() - 1);
					intent.putExtras(bundle);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = ActionDispatcher.REGION_PICKER;
					intent.putExtra("ActionItem", actionItem);
					// Request code 60234 is also used by the item detail and hide-account screens.
					WeShopSelectCityView.getActivity(source.cityListAdapter.view).startActivityForResult(
							intent, 60234);
				} else {
					// The server succeeded but the area has no children, so it is the lowest
					// level. Only an alert is shown and nothing is opened.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							WeShopSelectCityView.getActivity(source.cityListAdapter.view))
							.setIcon(R.drawable.small_cry_icon).setTitle(
									R.string.prompt_title).setMessage(
									R.string.city_low_level_alert);
					// shown on the UI thread: this runs on a worker
					WeShopSelectCityView.getActivity(source.cityListAdapter.view).runOnUiThread(builder.setNeutralButton(
							R.string.cancel,
							new CityChooseErrorListener(this))::show);
				}
			} else {
				// The server reported failure, so its own message is shown.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						WeShopSelectCityView.getActivity(source.cityListAdapter.view)).setIcon(
						R.drawable.small_cry_icon)
						.setTitle(R.string.prompt_title).setMessage(
								tmpAreaList.status.message);
				WeShopSelectCityView.getActivity(source.cityListAdapter.view).runOnUiThread(builder.setNeutralButton(
						R.string.cancel,
						new CityChooseNeutralListener(this))::show);
			}
			// Reached only when no exception was thrown; the catch block dismisses the dialog
			// itself.
			WeShopSelectCityView.getProgressDialog(source.cityListAdapter.view).dismiss();
		} catch (Exception e) {
			WeShopSelectCityView.getProgressDialog(source.cityListAdapter.view).dismiss();
			e.printStackTrace();
			// String.valueOf turns a null exception message into the text "null".
			AlertDialog.Builder builder = new AlertDialog.Builder(
					WeShopSelectCityView.getActivity(source.cityListAdapter.view)).setIcon(
					R.drawable.small_cry_icon)
					.setTitle(R.string.prompt_title).setMessage(String.valueOf(e.getMessage()));
			WeShopSelectCityView.getActivity(source.cityListAdapter.view).runOnUiThread(builder.setNeutralButton(
					R.string.cancel,
					new CityChooseNeutralListener(this))::show);
		}
	}
}
