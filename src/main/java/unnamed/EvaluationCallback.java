/*
 * Data callback that reloads the evaluation view's content through the view's static loadData
 * helper and its activity.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopEvaluationView;

public final class EvaluationCallback implements OnDataCallback {

	private WeShopEvaluationView view;

	public EvaluationCallback(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public void onData() {
		WeShopEvaluationView.loadData(view, WeShopEvaluationView.getActivity(view));
	}
}
