/*
 * Data callback that starts the shake view's shake effect.
 */
package unnamed;

import cn.zhui.client2718895.view.CShakeView;

public final class ShakeStartListener implements OnDataCallback {

	private CShakeView shakeView;

	public ShakeStartListener(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	@Override
	public final void onData() {
		CShakeView.getShakeEffect(shakeView).start();
	}
}
