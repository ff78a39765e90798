/*
 * Toggles the detail page's spec panel, ignoring taps while HeightAnimTask runs. A collapsed panel
 * is made visible and expanded with step 15, and an open one is collapsed with step -22, each over
 * the panel's height. The arrow is rotated only on Honeycomb and above.
 */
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
			WeShopDetailPageView.getSpecPanel(view).setVisibility(View.VISIBLE);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getSpecArrow(view).setRotation(180);
			}
			// The panel is made visible before the task starts, and HeightAnimTask hides it again
			// only after collapsing.
			new HeightAnimTask(view).execute(Math.abs(WeShopDetailPageView.getSpecPanel(view).getHeight()), 15);
		} else {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getSpecArrow(view).setRotation(360);
			}
			new HeightAnimTask(view).execute(Math.abs(WeShopDetailPageView.getSpecPanel(view).getHeight()), -22);
		}
	}
}
