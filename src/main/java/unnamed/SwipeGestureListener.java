/*
 * Gesture callbacks for a swipeable relative layout: a down press marks it open when it is enabled
 * and swipeable, and a scroll is claimed only for a rightward drag with under 6 pixels of vertical
 * change.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.zhui.client2718895.component.LayoutRelative;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	public SwipeGestureListener(LayoutRelative relative) {
		this.relative = relative;
	}
	
    @Override
    public boolean onDown(MotionEvent e) {
    	if (relative.enabled && relative.swipeable) {
    		LayoutRelative.setOpen(relative, true);
    	}
    	
        return super.onDown(e);
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	// Null events are rejected before coordinates are read; a drag from x 100 to 140 with 3
    	// pixels of vertical change returns true.
    	if (e1 != null && e2 != null && relative.enabled && relative.swipeable) {
    		if (!LayoutRelative.isOpen(relative) && LayoutRelative.getCallback(relative) != null)
    			LayoutRelative.getCallback(relative);
    		
    		// a rightward, nearly horizontal drag
    		return e1.getX() - e2.getX() < 0 && Math.abs(e1.getY() - e2.getY()) < 6;
    	}
		
		return false;
    }
	
	private LayoutRelative relative;
}
