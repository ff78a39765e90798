/*
 * Loads a commodity detail page on a background thread and hands the outcome back to the view. A
 * loading flag on the view keeps a run from doing anything while a load is marked active. A failed
 * status is posted to the view's handler for display. A success renders the returned HTML and
 * dismisses the loading dialog. A thrown exception clears the flag, dismisses the dialog and posts
 * a retry dialog.
 */
package unnamed;

import cn.zhui.client2718895.view.CommodityDetailPageView;

public final class CommodityLoadTask implements Runnable {
	
	final CommodityDetailPageView commodityView;

	public CommodityLoadTask(CommodityDetailPageView commodityView) {
		this.commodityView = commodityView;
	}
	
	
	@Override
	public final void run() {

		// Returns at once when the view already marks a load in progress.
		if (!CommodityDetailPageView.isLoading(commodityView)) {

			CommodityDetailPageView.setLoading(commodityView, true);

			ApiClient.log("ZhuiDebug", "StartLoadingHtml");

			try {

				// The result is stored on the view before it is inspected, so other callbacks such
				// as the reload listener read the same object.
				CommodityDetailPageView.setResult(commodityView, ApiClient.loadPage(
						CommodityDetailPageView.getActivity(commodityView),
						CommodityDetailPageView.getActionItem(commodityView).zid,
						CommodityDetailPageView.getActionItem(commodityView).actionId, "",
						CommodityDetailPageView.getActionItem(commodityView).actionParam, 1,
						0, "", "", 200, CommodityDetailPageView.getActionItem(commodityView), true));

				ApiClient.log("ZhuiDebug", "EndLoadingHtml");

				if(!CommodityDetailPageView.getResult(commodityView).status.success) {
					
					// Posted to the handler so the error is shown on the handler's thread rather
					// than this worker thread.
					CommodityDetailPageView.getHandler(commodityView).post(
							new CommodityResultRunnable(this, CommodityDetailPageView.getResult(commodityView).status));
				}
				
				else {
					commodityView.setUI(CommodityDetailPageView.getActivity(commodityView),
							CommodityDetailPageView.getResult(commodityView).content.html);

					CommodityDetailPageView.getLoadingDialog(commodityView).dismiss();
				}
			} catch (Exception e) {
				// Clearing the flag lets the retry started from the error dialog pass the check at
				// the top.
				CommodityDetailPageView.setLoading(commodityView, false);

				CommodityDetailPageView.getLoadingDialog(commodityView).dismiss();

				CommodityDetailPageView.getHandler(commodityView).post(
						new CommodityErrorDialogTask(this, e));
			}

		}
	}

}
