/*
 * Animates the detail page's spec panel open or closed by moving its content in small steps driven
 * from a background thread. onPreExecute sets the animating flag, so ToggleClickListener ignores
 * taps meanwhile. doInBackground publishes one step per frame, and onProgressUpdate turns each
 * step into a pixel move on the UI thread. At the end the collapsed flag flips, and the panel is
 * hidden if it had just been open.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class HeightAnimTask extends AsyncTask<Integer, Integer, Void> {

	private WeShopDetailPageView view;

	HeightAnimTask(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	protected void onPostExecute(Void res) {
		if (!WeShopDetailPageView.isCollapsed(view)) {
			WeShopDetailPageView.getSpecPanel(view).setVisibility(View.INVISIBLE);
		}
		// The flag flips only after every move has run, so it matches what is on screen.
		WeShopDetailPageView.setCollapsed(view, !WeShopDetailPageView.isCollapsed(view));
		WeShopDetailPageView.setAnimating(view, false);
		super.onPostExecute(res);
	}

	@Override
	protected void onPreExecute() {
		WeShopDetailPageView.setAnimating(view, true);
		super.onPreExecute();
	}

	// integers: total distance, step per frame (sign gives direction)
	private Void animate(Integer... integers) {

		if (integers.length != 2) {
			return null;
		}

		// Ceiling division: distance 100 with step 15 gives 6, plus 1 for the remainder, so 7
		// steps.
		int totalLoop = integers[0] / Math.abs(integers[1]);
		if (integers[0] % Math.abs(integers[1]) != 0) {
			totalLoop++;
		}
		for (int i = 0; i < totalLoop; i++) {
			// Each update carries distance, step and the 1-based step index, so onProgressUpdate
			// can shorten the last move.
			publishProgress(integers[0], integers[1], (i + 1));

			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// when expanding, bounce back by 10% of the distance and return
		if (integers[1] > 0) {
			int trimVal = integers[0] * 10 / 100;
			// The bounce uses a quarter step in integer math: step 15 gives 3, distance 100 gives
			// trimVal 10, so 4 steps back and then 4 forward.
			totalLoop = trimVal / Math.abs(integers[1] / 4);
			if (trimVal % Math.abs(integers[1] / 4) != 0) {
				totalLoop++;
			}
			for (int i = 0; i < totalLoop; i++) {
				publishProgress(trimVal, -integers[1] / 4, (i + 1));

				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			for (int i = 0; i < totalLoop; i++) {
				publishProgress(trimVal, integers[1] / 4, (i + 1));

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	@Override
	protected Void doInBackground(Integer... integers) {
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		return animate(integers);
	}

	@Override
	protected void onProgressUpdate(Integer... integers) {
		// Example: distance 100, step 15, index 7 give offset 105 and remain -5, so the move is 15
		// - 5 = 10, and the total comes to exactly 100.
		int offset = Math.abs(integers[1]) * integers[2];
		int remain = integers[0] - offset;
		// the last step only moves what is left of the distance
		int move = 0;
		if (integers[1] < 0) {
			move = remain > 0 ? integers[1] : -(Math.abs(integers[1]) - Math.abs(remain));
		} else {
			move = remain > 0 ? integers[1] : Math.abs(integers[1]) - Math.abs(remain);
		}
		WeShopDetailPageView.moveContent(view, move);
	}
}
