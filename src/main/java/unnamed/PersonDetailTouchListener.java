package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2718895.R;

/** Shows a person's row pressed while it is touched; the tap itself goes on to the row's click. */
final class PersonDetailTouchListener implements View.OnTouchListener {
    PersonDetailTouchListener(PersonDetailAdapter adapter) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN)
            v.setBackgroundColor(v.getResources().getColor(R.color.row_pressed));
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            v.setBackgroundColor(v.getResources().getColor(R.color.WhiteSmoke));
        return false;
    }
}
