/*
 * Handles a tap on the add-picture cell of the evaluation grid. It opens BaseActivity for picture
 * picking, passing the first cover info, a new action item and the current selection, and waits
 * for a result under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopEvaluationView;

import java.io.Serializable;

final class AddPicClickListener implements View.OnClickListener {

	private PicGridAdapter adapter;

	AddPicClickListener(PicGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(WeShopEvaluationView.getActivity(adapter.view), BaseActivity.class);
		ActionItem reqAction = new ActionItem();
		reqAction.actionType = 200007;
		// Needs at least one cover info, since element 0 is read here without a size check.
		intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(adapter.view).get(0));
		intent.putExtra("ActionItem", reqAction);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.view));
		WeShopEvaluationView.getActivity(adapter.view).startActivityForResult(intent, 60234);
	}
}
