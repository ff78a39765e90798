/*
 * Dispatches the badge's action through ActionDispatcher with the activity of the owning
 * WeShopUserInfoView; item.badge must be non-null.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class UserInfoBadgeClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;
    private KidItem item;
    
    public UserInfoBadgeClickListener(WeShopUserInfoView view, KidItem item) {
        this.view = view;
        this.item = item;
    }
    
    @Override
    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), this.item.badge.action, null);
    }

}
