/*
 * Fades the activity's tip view from fully opaque to transparent and hides it.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2718895.main;

public final class FadeOutRunnable implements Runnable {
	private main activity;

	public FadeOutRunnable(main activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Alpha goes from 1 to 0 over 1000 ms, but the view is set GONE right after the animation
		// starts, not when it ends.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(1000);
		main.getTipView(this.activity).startAnimation(
				alphaAnimation);
		main.getTipView(this.activity).setVisibility(View.GONE);
	}

}
