/*
 * Shows the no-pictures alert on the evaluation view; PicPickClickListener posts it when the
 * cover-info list is empty.
 */
package unnamed;

import cn.zhui.client2718895.view.WeShopEvaluationView;

final class PicPickRunnable implements Runnable {

	private PicPickClickListener click;

	PicPickRunnable(PicPickClickListener click) {
		this.click = click;
	}

	@Override
	public void run() {
		WeShopEvaluationView.showAlert(click.view, WeShopEvaluationView.getActivity(click.view),
				WeShopEvaluationView.getActivity(click.view).getString(R.string.album_no_pictures));
	}
}
