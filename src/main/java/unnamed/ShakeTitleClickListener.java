/*
 * Click handler for the post layout of a shake result. It dispatches the first action of the
 * current shake item to the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CShakeView;

final class ShakeTitleClickListener implements View.OnClickListener {
	 
    private ShakeUpdater updater;
 
    ShakeTitleClickListener(ShakeUpdater updater) {
        this.updater = updater;
    }
 
    @Override
    public void onClick(View v) {
            ActionDispatcher.dispatch(CShakeView.getActivity(updater.shakeView),
            		CShakeView.getShakeItem(updater.shakeView).actions.get(0), null); 
    }
 
}
