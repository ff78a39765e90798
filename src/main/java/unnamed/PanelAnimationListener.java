/*
 * Tracks the search panel's show animation. The panel counts as animating from start to end, and
 * as expanded once the animation ends.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2718895.view.WeShopShopHomeView;

final class PanelAnimationListener implements Animation.AnimationListener {
	
	final ShopSearchPanel panel;

	PanelAnimationListener(ShopSearchPanel shopSearchPanel) {
		this.panel = shopSearchPanel;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// While this flag is set, the panel's show and hide calls do nothing.
		panel.animating = true;
		// 展开动画开始400毫秒后执行
		WeShopShopHomeView.getUiHandler(panel.shopView).postDelayed(new PanelShowRunnable(this), 400L);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.panel.expanded = true;
		this.panel.animating = false;
	}
}
