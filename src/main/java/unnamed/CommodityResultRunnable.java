/*
 * Carries a failed load status from the background load to the handler thread, where the detail
 * view shows it as an error with its activity.
 */
package unnamed;

import cn.zhui.client2718895.view.CommodityDetailPageView;

final class CommodityResultRunnable implements Runnable {
    private ResponseResult rsp;
    private CommodityLoadTask task;
 
    CommodityResultRunnable(CommodityLoadTask task, ResponseResult rsp) {
        this.task = task;
        this.rsp = rsp;
    }
 
    @Override
    public void run() {
    	task.commodityView.showError(
    			CommodityDetailPageView.getActivity(task.commodityView), rsp);
    }
}
