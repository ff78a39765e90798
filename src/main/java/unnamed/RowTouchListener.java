package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.R;

/** A row's press highlight: the pressed colour while touched, then the row's own colour again. */
class RowTouchListener implements View.OnTouchListener {
    private final int colorId;

    RowTouchListener(int colorId) {
        this.colorId = colorId;
    }

    /** Odd and even rows alternate their colours. */
    static int rowColor(int position) {
        return position % 2 == 1 ? R.color.city_row : R.color.city_row_chosen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            view.setBackgroundColor(view.getResources().getColor(R.color.city_row_pressed));
        else if (event.getAction() != MotionEvent.ACTION_MOVE)
            view.setBackgroundColor(view.getResources().getColor(colorId));
        // not consumed, so that the row's click still fires
        return false;
    }
}
