package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopShopHomeView;

/** The category panel's header: closes it and searches all the shop's categories. */
final class PanelHeaderClickListener implements View.OnClickListener {
    private final ShopSearchPanel panel;

    PanelHeaderClickListener(ShopSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.hide();
        WeShopShopHomeView.setCategoryId(panel.shopView, 0);
        panel.shopView.search(0, "", "");
    }
}
