/*
 * Data callback that passes the person page's currently stored response to the activity's
 * showResult.
 */
package unnamed;

import cn.zhui.client2718895.view.PersonDetailPageView;

public final class PersonDetailSubmitCallback implements OnDataCallback {
	private PersonDetailPageView view;

	public PersonDetailSubmitCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onData() {
		PersonDetailPageView.getActivity(this.view).showResult(PersonDetailPageView.getResponse(this.view));
	}
}
