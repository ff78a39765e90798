/*
 * Opens picture picking from the evaluation form when cover info exists. It sends the first cover
 * info, an action item and the current selection to BaseActivity under request code 60234, and
 * PicResultHandler takes the reply. With no cover info, it posts PicPickRunnable to the view's
 * handler to show a no-pictures alert instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopEvaluationView;

public final class PicPickClickListener implements View.OnClickListener {

	final WeShopEvaluationView view;

	public PicPickClickListener(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (WeShopEvaluationView.getCoverInfos(view).size() > 0) {
			
			Intent intent = new Intent(WeShopEvaluationView.getActivity(view), BaseActivity.class);
			
			ActionItem reqAction = new ActionItem();
			reqAction.actionType = 200007;
			
			intent.putExtra("CoverInfo", WeShopEvaluationView.getCoverInfos(view).get(0));
			
			intent.putExtra("ActionItem", reqAction);
			
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(view));
			
			WeShopEvaluationView.getActivity(view).startActivityForResult(intent, 60234);
		} else {
			WeShopEvaluationView.getHandler(view).post(new PicPickRunnable(this));
		}
	}
}
