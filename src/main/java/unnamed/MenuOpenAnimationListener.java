/*
 * Tracks the menu bar's opening animation by setting the busy flag at start, then setting open and
 * clearing busy at the end.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2718895.view.BaseMenuBar;

public final class MenuOpenAnimationListener implements Animation.AnimationListener
{
	private BaseMenuBar menuBar;

	public MenuOpenAnimationListener(BaseMenuBar menuBar)
	{
		this.menuBar = menuBar;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		BaseMenuBar.setAnimating(this.menuBar, true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// The open flag is set only once the animation has finished.
		BaseMenuBar.setOpen(this.menuBar, true);
		BaseMenuBar.setAnimating(this.menuBar, false);
	}
}
