/*
 * Dispatches the action of messageGroup.items.get(1), the list's second element, so the group must
 * hold at least two items or the call throws IndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class UserInfoFirstItemClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;
    private KidItem item;
    
    public UserInfoFirstItemClickListener(WeShopUserInfoView view, KidItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), this.item.messageGroup.items.get(1).action, null);
    }

}
