/*
 * Background loader for a shake. It marks the view as loading, requests the list and keeps the
 * first item. It then posts the view's update task to its handler. A failed status or any
 * exception calls onShakeFailed instead.
 */
package unnamed;

import cn.zhui.client2718895.view.CShakeView;

public final class ShakeDataLoader implements Runnable {

	private CShakeView shakeView;

	public ShakeDataLoader(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	@Override
	public final void run() {
		try {
			CShakeView.setLoading(shakeView, true);

			CShakeView.setResult(shakeView, ApiClient.loadList(
					CShakeView.getActivity(shakeView),
					CShakeView.getRequestParam(shakeView), "", 0,
					CShakeView.getImageSize(shakeView), false));

			if (CShakeView.getResult(shakeView).status.success) {

				// Only the first item is used; an empty list throws here and takes the failure
				// path.
				CShakeView.setShakeItem(shakeView,
						CShakeView.getResult(shakeView).items.get(0));

				CShakeView.getHandler(shakeView).post(
						CShakeView.getUpdateTask(shakeView));
			} else {

				shakeView.onShakeFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();

			shakeView.onShakeFailed();
		}
	}

}
