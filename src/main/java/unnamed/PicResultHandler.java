/*
 * Takes the picker's result for request 60234 with result code 50000 and updates the evaluation
 * form. With more than one selected item, it swaps the single-picture view for the grid, installs
 * a new PicGridAdapter on the selection and moves the content layout below the submit button. It
 * then starts an UploadTask for each picture whose progress is not 100. Otherwise it shows the
 * single-picture view and hides the grid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PicResultHandler implements ActivityResultListener {

	private WeShopEvaluationView view;

	public PicResultHandler(WeShopEvaluationView view) {
		this.view = view;
	}

	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		if (reqCode == 60234 && resCode == 50000) {
			ArrayList pickedPics = data.getParcelableArrayListExtra("SelectedPics");
			// A missing extra keeps the earlier selection, which is still used below.
			if (pickedPics != null) {
				WeShopEvaluationView.setSelectedPics(view, pickedPics);
			}
			// The loop below skips the last item, taken to be the add cell, so a size above 1
			// means at least one picture.
			if (WeShopEvaluationView.getSelectedPics(view).size() > 1) {
				WeShopEvaluationView.getSinglePicView(view).setVisibility(View.GONE);
				WeShopEvaluationView.getPicGrid(view).setVisibility(View.VISIBLE);
				WeShopEvaluationView.setPicAdapter(view,
						new PicGridAdapter(view, WeShopEvaluationView.getSelectedPics(view)));
				WeShopEvaluationView.getPicGrid(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));

				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView
						.getContentLayout(view).getLayoutParams();
				layoutParams.addRule(RelativeLayout.BELOW, R.id.btn_evalution_submit);
				WeShopEvaluationView.getContentLayout(view).setLayoutParams(layoutParams);

				// start an upload for every picture not uploaded yet; the last item is the add button
				for (int i = 0; i < WeShopEvaluationView.getPicAdapter(view).getCount() - 1; i++) {
					if (WeShopEvaluationView.getPicAdapter(view).getPicItem(i).progress != 100) {
						// The UploadTask constructor sets progress to 0 and clears deletable, so
						// the grid hides the delete button while the picture uploads.
						UploadTask task = new UploadTask(view, i);
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

							int corePoolSize = 3;
							int maximumPoolSize = 100;
							int keepAliveTime = 0;
							TimeUnit unit = TimeUnit.MILLISECONDS;
							BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
							// Each task gets its own pool with three core threads and an unbounded
							// queue, and this single task runs on one of its threads.
							ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
									maximumPoolSize, keepAliveTime, unit, workQueue);
							task.executeOnExecutor(threadPoolExecutor);
							// the pool ends its thread once the upload is done
							threadPoolExecutor.shutdown();
						} else {
							task.execute();
						}
					}
				}
			} else {
				WeShopEvaluationView.getSinglePicView(view).setVisibility(View.VISIBLE);
				WeShopEvaluationView.getPicGrid(view).setVisibility(View.GONE);
			}
		}
	}
}
