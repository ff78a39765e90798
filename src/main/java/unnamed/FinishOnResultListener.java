/*
 * Sets result code 1 on the finish view's activity only when the callback reports 4; every other
 * value is ignored.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopFinishView;

public final class FinishOnResultListener implements ResultCallback {
	private WeShopFinishView view;
	
	public FinishOnResultListener(WeShopFinishView view) {
		this.view = view;
	}
	
	@Override
	public final void onResult(int result) {
		if (result == 4) {
			WeShopFinishView.getActivity(this.view).setResult(1);
		}
	}
}
