/*
 * Tracks the menu bar's closing animation by setting the busy flag at start, then clearing both
 * the open and busy flags at the end.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client2718895.view.BaseMenuBar;

public final class MenuCloseAnimationListener implements Animation.AnimationListener
{
	private BaseMenuBar menuBar;

	public MenuCloseAnimationListener(BaseMenuBar menuBar)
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
		// The open flag is cleared only at the end, so the menu counts as open for the whole
		// animation.
		BaseMenuBar.setOpen(this.menuBar, false);
		BaseMenuBar.setAnimating(this.menuBar, false);
	}

}
