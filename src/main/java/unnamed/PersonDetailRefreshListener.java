/*
 * Action callback that refreshes the person page by calling the view's refresh with the view's
 * activity.
 */
package unnamed;

import cn.zhui.client2718895.view.PersonDetailPageView;

public final class PersonDetailRefreshListener implements ActionCallback {
	private PersonDetailPageView view;

	public PersonDetailRefreshListener(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		PersonDetailPageView.refresh(this.view, PersonDetailPageView.getActivity(this.view));
	}
}
