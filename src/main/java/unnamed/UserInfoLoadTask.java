/*
 * Animates the user info header by scrolling it in fixed steps. The background loop publishes one
 * progress tick per step, sleeping 10 ms between ticks, and each tick moves the header on the UI
 * thread. The parameters are the total distance and a signed step size.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopUserInfoView view;

	UserInfoLoadTask(WeShopUserInfoView weShopUserInfoPage) {
		this.view = weShopUserInfoPage;
	}

	protected final Void doInBackground(Integer[] params) {
		return this.animateProgress(params);
	}

	/**
	 * 动画效果
	 */
	private Void animateProgress(Integer... params) {
		// The step count is distance over step size, rounded up; for example, 25 and -10 give 3
		// steps. A zero step size throws.
		int i = params[0] / Math.abs(params[1]);
		if (params[0] % Math.abs(params[1]) != 0)
			i += 1;
		for (int j = 0; j < i; j++) {
			this.publishProgress(new Integer[] { params[0], params[1], j + 1 });
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected final void onProgressUpdate(Integer[] values) {
		int moved = Math.abs(values[1]) * values[2];
		// 最后一步只移动剩余的距离
		int result = values[0] - moved;
		// Each tick is a full step except the last, which moves only the remainder, in the step's
		// sign. For example, 25 and -10 give -10, -10 and then -5.
		int step = values[1] < 0 ? (result > 0 ? values[1] : -(Math
				.abs(values[1]) - Math.abs(result))) : (result > 0 ? values[1]
				: Math.abs(values[1]) - Math.abs(result));
        WeShopUserInfoView.scrollHeader(view, step);
	}

	protected final void onPreExecute() {
		// Raises the priority of the thread calling execute, since onPreExecute runs there and not
		// on the worker.
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

}
