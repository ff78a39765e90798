package unnamed;

import android.view.animation.Animation;

/** The category panel's closing: no show or hide meanwhile, and closed once it ends. */
final class PanelHideAnimationListener implements Animation.AnimationListener {
    private final ShopSearchPanel panel;

    PanelHideAnimationListener(ShopSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        panel.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.expanded = false;
        panel.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
