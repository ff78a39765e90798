package cn.zhui.client2718895.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.SwipeGestureListener;

/**
 * The container that loaded views are embedded into. A rightward swipe on it calls its callback
 * (the host activity slides back).
 */
public class LayoutRelative extends RelativeLayout {
    public boolean enabled = true;
    public boolean swipeable;
    private boolean open;
    private Runnable callback;
    private final GestureDetector detector;

    public LayoutRelative(Context context) {
        this(context, null);
    }

    public LayoutRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    /** Whether a swipe on it may slide the screen back. */
    public void setTouchable(boolean touchable) {
        enabled = touchable;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (detector.onTouchEvent(event) && callback != null && open) {
            open = false;
            callback.run();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    public static void setOpen(LayoutRelative layout, boolean open) {
        layout.open = open;
    }

    public static boolean isOpen(LayoutRelative layout) {
        return layout.open;
    }

    public static Runnable getCallback(LayoutRelative layout) {
        return layout.callback;
    }
}
