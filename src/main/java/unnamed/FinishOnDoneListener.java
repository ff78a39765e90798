/*
 * When the done callback fires, sets result code 1 on the finish view's activity without finishing
 * it.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopFinishView;

public final class FinishOnDoneListener implements DoneCallback {
	private WeShopFinishView view;
	
	public FinishOnDoneListener(WeShopFinishView view) {
		this.view = view;
	}
	
	@Override
	public final void onDone() {
		WeShopFinishView.getActivity(this.view).setResult(1);
	}
}
