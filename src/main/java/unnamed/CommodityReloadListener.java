/*
 * Data callback that passes the detail view's stored load result to its activity's showResult.
 */
package unnamed;

import cn.zhui.client2718895.view.CommodityDetailPageView;

public final class CommodityReloadListener implements OnDataCallback {
	
	private CommodityDetailPageView commodityView;
	
	public CommodityReloadListener(CommodityDetailPageView commodityView) {
		this.commodityView = commodityView;
	}
	
	
	@Override
	public final void onData() {
		// Reads whatever result the latest load stored on the view.
		CommodityDetailPageView.getActivity(commodityView).showResult(
				CommodityDetailPageView.getResult(commodityView));
	}

}
