/*
 * Two stacked frames change pages with a matched pair of half-second animations, and next draws
 * above current because it is added last. Callers fill the public frames, then call setAnimation.
 */
package cn.zhui.client2718895.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/** A ticker: the page in current rolls out while the page in next rolls in. */
public class MyRoller extends FrameLayout {
    public FrameLayout current;
    public FrameLayout next;

    public MyRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
        current = new FrameLayout(context);
        next = new FrameLayout(context);
        addView(current);
        addView(next);
    }

    /** Starts the roll: mode 1 upwards, 2 to the left, any other a fade. */
    public void setAnimation(int mode) {
        Animation out;
        Animation in;
        if (mode == 1 || mode == 2) {
            // Offsets are fractions of each frame's own size. Mode 2 moves current from 0 to minus
            // one width while next comes in from plus one width to 0, and mode 1 does the same
            // along the height.
            float x = mode == 2 ? 1 : 0;
            float y = mode == 1 ? 1 : 0;
            out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -x,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -y);
            in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, 0);
        } else {
            out = new AlphaAnimation(1, 0);
            in = new AlphaAnimation(0, 1);
        }
        for (Animation a : new Animation[] {out, in}) {
            a.setDuration(500);
            // Each frame keeps its end state after the run, so current stays moved out or faded
            // instead of snapping back.
            a.setFillAfter(true);
        }
        current.startAnimation(out);
        next.startAnimation(in);
    }
}
