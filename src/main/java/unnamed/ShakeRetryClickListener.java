/*
 * Click handler for the failed-result layout of a shake. It dispatches the current shake item's
 * first action to the view's activity rather than starting a new load.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CShakeView;

final class ShakeRetryClickListener implements View.OnClickListener {
	 
    private ShakeUpdater updater;
 
    ShakeRetryClickListener(ShakeUpdater updater) {
        this.updater = updater;
    }
 
    @Override
    public void onClick(View v) {
            ActionDispatcher.dispatch(CShakeView.getActivity(updater.shakeView),
            		CShakeView.getShakeItem(updater.shakeView).actions.get(0), null); 
    }
 
}
