/*
 * Dispatches the avatar's action through ActionDispatcher with the activity of the owning
 * WeShopUserInfoView; item.avatar must be non-null.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class UserInfoAvatarClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;
    private KidItem item;
    
    public UserInfoAvatarClickListener(WeShopUserInfoView view, KidItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), this.item.avatar.action, null);
    }

}
