/*
 * Dispatches item.name.clickAction through ActionDispatcher with the owning view's activity, the
 * same action that UserInfoNameClickListener sends.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class UserInfoCountClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;
    private KidItem item;

    public UserInfoCountClickListener(WeShopUserInfoView view, KidItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), this.item.name.clickAction, null);
    }

}
