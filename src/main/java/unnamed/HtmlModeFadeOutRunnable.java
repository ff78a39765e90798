/*
 * Fades the activity's splash view from opaque to transparent over one second and then sets it
 * GONE. IconClickListener removes the activity's fade-out runnable from the handler when the icon
 * is tapped.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2718895.HtmlModeActivity;

public final class HtmlModeFadeOutRunnable implements Runnable
{
	private HtmlModeActivity activity;
	
	public HtmlModeFadeOutRunnable(HtmlModeActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);

		animation.setDuration(1000L);

		HtmlModeActivity.getSplashView(this.activity).startAnimation(animation);

		HtmlModeActivity.getSplashView(this.activity).setVisibility(View.GONE);
	}
}
