/*
 * Action callback that asks the commodity detail view to reload itself, using its own activity as
 * the context.
 */
package unnamed;

import cn.zhui.client2718895.view.CommodityDetailPageView;

public final class CommodityUpdateListener implements ActionCallback {
	
	private CommodityDetailPageView commodityView;
	
	public CommodityUpdateListener(CommodityDetailPageView commodityView) {
		this.commodityView = commodityView;
	}

	
	@Override
	public final void onAction() {
		CommodityDetailPageView.reload(commodityView,
				CommodityDetailPageView.getActivity(commodityView));
	}

}
