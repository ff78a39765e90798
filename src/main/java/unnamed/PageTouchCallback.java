/*
 * Gets each touch event that a page passes on to it.
 */
package unnamed;

public interface PageTouchCallback {
    void onTouch(android.view.MotionEvent event);
}
