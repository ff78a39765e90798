package cn.zhui.client2718895.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollHandler;

/**
 * A scroll view whose content can be pulled down past its top; on release the content springs
 * back in steps of 10 px, one every 5 ms (ScrollHandler).
 */
public class MyScrollViewTo extends ScrollView {
    private static final int STEP = 10;
    // how far the content is pulled past the top, in px: negative while pulled down
    public int offset;
    private int velocity;
    private boolean scrolling;
    private float lastY;
    private final ScrollHandler handler = new ScrollHandler(this);

    public MyScrollViewTo(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            scrolling = false;
            lastY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            int delta = (int) (lastY - ev.getY());
            lastY = ev.getY();
            if (getScrollY() == 0 && (offset < 0 || delta < 0)) {
                offset = Math.min(0, offset + delta);
                getTargetView(this).scrollTo(0, offset);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (offset == 0) break;
            offset -= offset % STEP;
            getTargetView(this).scrollTo(0, offset);
            velocity = offset < 0 ? -STEP : STEP;
            scrolling = true;
            handler.sendEmptyMessage(0);
        }
        return super.onTouchEvent(ev);
    }

    public static int getOffset(MyScrollViewTo view) {
        return view.offset;
    }

    public static void setOffset(MyScrollViewTo view, int offset) {
        view.offset = offset;
    }

    public static int getVelocity(MyScrollViewTo view) {
        return view.velocity;
    }

    public static void setVelocity(MyScrollViewTo view, int velocity) {
        view.velocity = velocity;
    }

    public static boolean isScrolling(MyScrollViewTo view) {
        return view.scrolling;
    }

    /** The content that is pulled: the one child. */
    public static View getTargetView(MyScrollViewTo view) {
        return view.getChildAt(0);
    }
}
