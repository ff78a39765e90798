package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class CommentPostClickListener implements View.OnClickListener {
	final WeShopDetailPageView view;
	
	public CommentPostClickListener(WeShopDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		if (DensityUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(this.view))) {
			WeShopDetailPageView.getProgressDialog(this.view).show();
			
			// The dialog is shown first; CommentPostTask dismisses it after success, failure or an
			// exception.
			new Thread(new CommentPostTask(this)).start();
		}
	}
}
