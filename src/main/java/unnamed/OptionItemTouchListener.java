package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.R;

/** Highlights an option row while it is pressed; the touch goes on to the click. */
final class OptionItemTouchListener implements View.OnTouchListener {
    final OptionListAdapter adapter;
    final int position;

    OptionItemTouchListener(OptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) v.setBackgroundResource(R.color.option_pressed);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) v.setBackgroundResource(0);
        return false;
    }
}
