package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.HtmlModeActivity;

/* Touch listener for the draggable navigation bar of the HTML mode activity

- Lets the user drag the navigation bar vertically
- Keeps the bar inside the top and bottom bounds while dragging
- A tap without dragging goes back in the web view, or asks to exit when there is no history

- ACTION_DOWN: stores the touch position, allows moving and clears the moved flag
- ACTION_MOVE: moves the bar and its linked view by the drag offset once it exceeds 5 pixels
- ACTION_UP: if the bar was not moved, goes back or shows the exit dialog; otherwise stops moving */
final class HtmlTouchListener implements View.OnTouchListener
{

    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        boolean consumed = false;
        switch(motionEvent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            HtmlModeActivity.setLastTouchY(holder.owner.activity, (int)motionEvent.getRawY());
            HtmlModeActivity.setNavbarCanMove(holder.owner.activity, true);
            HtmlModeActivity.setNavbarMoved(holder.owner.activity, false);
            break;

        case MotionEvent.ACTION_UP:
            if(!HtmlModeActivity.isNavbarMoved(holder.owner.activity))
            {
                if(holder.owner.activity.webView.canGoBack())
                {
                    holder.owner.activity.webView.goBack();
                    consumed = true;
                }
                else
                    (new AlertDialog.Builder(holder.owner.activity)).setIcon(R.drawable.icon_message).setTitle(R.string.message_title).setMessage(R.string.exit_confirm_message).setPositiveButton(R.string.exit_confirm_ok, new HtmlExitDialogListener(this)).setNegativeButton(R.string.exit_confirm_cancel, new HtmlExitCancelListener(this)).show();
            } else
            {
                HtmlModeActivity.setNavbarCanMove(holder.owner.activity, false);
            }
            break;

        case MotionEvent.ACTION_MOVE:
            int dy = (int)motionEvent.getRawY() - HtmlModeActivity.getLastTouchY(holder.owner.activity);
            int left = view.getLeft();
            int linkedLeft = HtmlModeActivity.getLinkedView(holder.owner.activity).getLeft();
            int top = view.getTop() + dy;
            int right = view.getRight();
            int linkedRight = HtmlModeActivity.getLinkedView(holder.owner.activity).getRight();
            int bottom = dy + view.getBottom();
            if(HtmlModeActivity.isNavbarCanMove(holder.owner.activity) && (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5))
            {
                if(top < 0)
                {
                    bottom = view.getHeight() + 0;
                    top = 0;
                }
                if(bottom > HtmlModeActivity.getMaxBottom(holder.owner.activity))
                {
                    bottom = HtmlModeActivity.getMaxBottom(holder.owner.activity);
                    top = bottom - view.getHeight();
                }
                view.layout(left, top, right, bottom);
                HtmlModeActivity.getLinkedView(holder.owner.activity).layout(linkedLeft, top, linkedRight, bottom);
                HtmlModeActivity.setLastTouchY(holder.owner.activity, (int)motionEvent.getRawY());
                HtmlModeActivity.setNavbarMoved(holder.owner.activity, true);
            }
            break;

        default:
            break;
        }
        return consumed;
    }

    final HtmlActivityHolder holder;

    HtmlTouchListener(HtmlActivityHolder holder)
    {
        this.holder = holder;
    }
}
