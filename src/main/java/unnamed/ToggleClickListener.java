package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class ToggleClickListener implements View.OnClickListener {

	private WeShopDetailPageView view;

	public ToggleClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (WeShopDetailPageView.isAnimating(view)) {
			return;
		}
		if (WeShopDetailPageView.isCollapsed(view)) {
			WeShopDetailPageView.getContentView(view).setVisibility(View.VISIBLE);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getArrowView(view).setRotation(180);
			}
			new HeightAnimTask(view).execute(Math.abs(WeShopDetailPageView.getContentView(view).getHeight()), 15);
		} else {
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getArrowView(view).setRotation(360);
			}
			new HeightAnimTask(view).execute(Math.abs(WeShopDetailPageView.getContentView(view).getHeight()), -22);
		}
	}
}
