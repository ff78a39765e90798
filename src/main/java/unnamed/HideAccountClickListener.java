/*
 * Opens the option list screen for a result with code 60234, flagged as extended and as coming
 * from the user info page. It also passes the current hide-account setting.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.OptionListActivity;
import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class HideAccountClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;

	public HideAccountClickListener(WeShopUserInfoView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(
				WeShopUserInfoView.getActivity(view),
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// Only "1" and "0" map to true and false. Any other value leaves the HideAccount extra
		// unset, so the option screen gets no setting.
		if (WeShopUserInfoView.getHideAccount(view).equals("1")) {
			intent.putExtra("HideAccount",
					true);
		} else if (WeShopUserInfoView.getHideAccount(view).equals("0")) {
			intent.putExtra("HideAccount",
					false);
		}
		WeShopUserInfoView.getActivity(view).startActivityForResult(intent,
				60234);
	}

}
