/*
 * Shake-stop callback that stops the shake view's shake effect when shaking ends.
 */
package unnamed;

import cn.zhui.client2718895.view.CShakeView;

public final class ShakeStopListener implements ShakeStopCallback {

	private CShakeView shakeView;

	public ShakeStopListener(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	@Override
	public final void onShakeStop() {
		CShakeView.getShakeEffect(shakeView).stop();
	}
}
