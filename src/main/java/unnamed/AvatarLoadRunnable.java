/*
 * Loads the shown user's avatar into the round image view on the view's activity, after first
 * setting the view's action type to HOME_PAGE.
 */
package unnamed;

import cn.zhui.client2718895.component.RoundImageView;
import cn.zhui.client2718895.view.WeShopUserInfoView;

public final class AvatarLoadRunnable implements Runnable {
	private WeShopUserInfoView view;
	private KidItem userData;
	private RoundImageView avatarView;

	public AvatarLoadRunnable(WeShopUserInfoView view, KidItem userData,
			RoundImageView avatarView) {
		this.view = view;
		this.userData = userData;
		this.avatarView = avatarView;
	}

	public final void run() {
		WeShopUserInfoView.setActionType(view, ActionDispatcher.HOME_PAGE);
		// One size, 70 dp converted to pixels for the screen density, is used three times: to
		// request the image URL and as both target width and height. The fetched image therefore
		// matches the avatar's size.
		WeShopUserInfoView.getActivity(view).imageLoader.loadImage(
				WeShopUserInfoView.getActivity(view), ApiClient.getImageUrl(WeShopUserInfoView.getActivity(view),
						userData.user.avatarUrl, DensityUtil
								.dpToPx(WeShopUserInfoView
										.getActivity(view), 70.0F)), avatarView,
				DensityUtil.dpToPx(WeShopUserInfoView
						.getActivity(view), 70.0F), DensityUtil.dpToPx(WeShopUserInfoView
						.getActivity(view), 70.0F), null, 0);
	}
}
