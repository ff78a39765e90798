/*
 * Drives pull-to-refresh on a WeShopUserInfoView header from touch events, using the offset its
 * pull tracker keeps. While a move has a negative offset, it moves the header's top margin by half
 * that offset and shows the refresh hint past -100. On release past -100 it refreshes. On release,
 * cancel or an outside touch, it hands the visible header height to UserInfoLoadTask.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class UserInfoTouchListener implements View.OnTouchListener {
    private WeShopUserInfoView view;
    
    public UserInfoTouchListener(WeShopUserInfoView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // On release, a pull beyond the threshold triggers a refresh
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The test is strictly less than -100, so an offset of exactly -100 only hides the
            // hint.
            if (WeShopUserInfoView.getPullTracker(this.view).offset < -100) {
                WeShopUserInfoView.refresh(this.view);
            } else {
                WeShopUserInfoView.getRefreshHint(this.view).setVisibility(View.GONE);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            WeShopUserInfoView.getRefreshHint(this.view).setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(this.view).getLayoutParams();
        if (WeShopUserInfoView.getPullTracker(this.view).offset < 0 && ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (WeShopUserInfoView.getPullTracker(this.view).offset < -100) {
                WeShopUserInfoView.getRefreshHint(this.view).setVisibility(View.VISIBLE);
            }
            // Example: an offset of -200 with 150dp at 300px gives -(-100 + 300) = -200, leaving
            // 100px of header visible. offset / 2 truncates toward zero, so -101 gives -50.
            layoutParams.setMargins(0, -((WeShopUserInfoView.getPullTracker(this.view).offset / 2) + DensityUtil.dpToPx(WeShopUserInfoView.getActivity(this.view), 150.0F)), 0, 0);
            WeShopUserInfoView.getHeaderView(this.view).setLayoutParams(layoutParams);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // Action 1 is ACTION_UP, 3 is ACTION_CANCEL and 4 is ACTION_OUTSIDE. The animation starts
            // from the visible header height, which is 150dp minus |topMargin|.
            new UserInfoLoadTask(this.view).execute(new Integer[]{(DensityUtil.dpToPx(WeShopUserInfoView.getActivity(this.view), 150.0F) - Math.abs(((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(this.view).getLayoutParams()).topMargin)), -10});
        }
        // Returning false leaves the event unconsumed, so the view still handles it as usual.
        return false;
    }

}
