/*
 * Touch handler for the content area. Unless the action type is CONTENT_NO_TOOLBAR, any touch
 * hides the toolbar and shows the menu and back buttons. Down and up events give the touched view
 * focus, and down records x1. Move events decide whether the activity's container may take the
 * touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.view.ContentShowView;

/**
 * 触摸监听器
 */
public final class ContentShowTouchListener implements View.OnTouchListener {
    private ContentShowView contentView;
    private ActionItem actionItem;

    public ContentShowTouchListener(ContentShowView view, ActionItem item) {
        this.contentView = view;
        this.actionItem = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (actionItem.actionType != ActionDispatcher.CONTENT_NO_TOOLBAR) {
            contentView.toolbar.setVisibility(View.GONE);
            contentView.menu.setVisibility(View.VISIBLE);
            contentView.goback.setVisibility(View.VISIBLE);
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            contentView.x1 = event.getX();

            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (!v.hasFocus()) {
                v.requestFocus();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            contentView.x2 = event.getX();
            // The container gets the touch only when the view is scrolled fully left and the
            // finger has moved right: down at 100 and move to 160 gives -60, so the container
            // takes it, while a move to 40 gives 60, so it does not.
            if (v.getScrollX() == 0 && contentView.x1 - contentView.x2 < 0) {
                contentView.context.container.setTouchable(true);
            } else {
                contentView.context.container.setTouchable(false);
            }

            break;
        }

        // Returning false leaves the event for the view itself, so normal scrolling and clicks
        // still work.
        return false;
    }
}
