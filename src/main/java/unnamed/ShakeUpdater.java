/*
 * Runs on the shake view's handler to show the loaded shake item. The shake type picks which group
 * of views is filled: the red packet for 11, the post for 12, the ad for 18 and the failed layout
 * for 19. Each of these cases attaches a click listener that dispatches the item's first action.
 * Any other type fills nothing but still reveals the result layout. When no item is set, nothing
 * happens and the loading flag stays as it was.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.CShakeView;

public final class ShakeUpdater implements Runnable {
	/**
	 * Package-visible so the click listeners can reach the view and its current item.
	 */
	final CShakeView shakeView;

	public ShakeUpdater(CShakeView shakeView) {
		this.shakeView = shakeView;
	}

	@Override
	public void run() {

		if (CShakeView.getShakeItem(shakeView) != null) {

			switch (CShakeView.getShakeType(shakeView)) {

			case 11:
				// The URL and the loader both use the view's image size for width and height.
				CShakeView.getActivity(shakeView).imageLoader
						.loadImage(
								CShakeView.getActivity(shakeView),
								ApiClient.getImageUrl(CShakeView.getActivity(shakeView),
										CShakeView.getShakeItem(shakeView).detail.redPacket.imageUrl,
										CShakeView.getImageSize(shakeView), 
										CShakeView.getImageSize(shakeView)),
								CShakeView.getRedPacketImage(shakeView),
								CShakeView.getActivity(shakeView).defaultImage,
										CShakeView.getImageSize(shakeView),
										CShakeView.getImageSize(shakeView),
								null, 0);

				CShakeView.getRedPacketTitle(shakeView).setText(
						CShakeView.getShakeItem(shakeView).detail.redPacket.title);

				// The localized prefix string and validDate are joined with no separator added
				// here.
				CShakeView.getRedPacketDate(shakeView).setText(
						CShakeView.getActivity(shakeView)
								.getString(R.string.indate_text)
								+ CShakeView.getShakeItem(shakeView).detail.redPacket.validDate);

				// Each case attaches its own listener type to its own layout, and all four
				// listener types dispatch the same first action.
				CShakeView.getRedPacketLayout(shakeView).setOnClickListener(new ShakeDetailClickListener(this));
				break;
			
			// Braced so iconSize stays local to this case.
			case 12: {
				// avatar size in pixels
				int iconSize = DensityUtil.dpToPx(CShakeView.getActivity(shakeView), 32.0F);

				CShakeView.getActivity(shakeView).imageLoader
						.loadImage(CShakeView.getActivity(shakeView), ApiClient.getImageUrl(
								CShakeView.getActivity(shakeView),
								CShakeView.getShakeItem(shakeView).detail.post.avatarUrl,
								iconSize, iconSize),
								CShakeView.getPostAvatar(shakeView),
								CShakeView.getActivity(shakeView).defaultAvatar,
								iconSize, iconSize, null, 0);

				// A colon is appended so the author reads as a label in front of the content.
				CShakeView.getPostAuthor(shakeView).setText(
						CShakeView.getShakeItem(shakeView).detail.post.author + ":");

				CShakeView.getPostContent(shakeView).setText(
						CShakeView.getShakeItem(shakeView).detail.post.content);

				
				// An empty image URL hides the post image, and any other URL shows it and loads
				// it. Setting visibility both ways keeps a reused view from carrying over an
				// earlier item's state.
				if(!CShakeView.getShakeItem(shakeView).detail.post.imageUrl.equals("")) {
					CShakeView.getPostImage(shakeView).setVisibility(View.VISIBLE);
					
					CShakeView.getActivity(shakeView).imageLoader.loadImage(
							CShakeView.getActivity(shakeView), ApiClient.getImageUrl(
							CShakeView.getActivity(shakeView),
							CShakeView.getShakeItem(shakeView).detail.post.imageUrl,
							CShakeView.getImageSize(shakeView), 
							CShakeView.getImageSize(shakeView)),
							CShakeView.getPostImage(shakeView),
							CShakeView.getActivity(shakeView).defaultImage,
									CShakeView.getImageSize(shakeView),
									CShakeView.getImageSize(shakeView), null, 0);
				}					
				else CShakeView.getPostImage(shakeView).setVisibility(View.GONE);

				CShakeView.getPostLayout(shakeView).setOnClickListener(new ShakeTitleClickListener(this));
				break;
			}
				
			case 18:
				CShakeView.getActivity(shakeView).imageLoader
						.loadImage(CShakeView.getActivity(shakeView), ApiClient.getImageUrl(
								CShakeView.getActivity(shakeView),
								CShakeView.getShakeItem(shakeView).detail.ad.imageUrl,
										CShakeView.getImageSize(shakeView), 
										CShakeView.getImageSize(shakeView)),
								CShakeView.getAdImage(shakeView),
								CShakeView.getActivity(shakeView).defaultImage,
										CShakeView.getImageSize(shakeView),
										CShakeView.getImageSize(shakeView), null, 0);

				CShakeView.getAdTitle(shakeView).setText(
						CShakeView.getShakeItem(shakeView).detail.ad.title);
				
				// The positive flag picks the good-comment icon; otherwise the bad-comment icon is
				// shown.
				if(CShakeView.getShakeItem(shakeView).detail.ad.positive)
					CShakeView.getAdRatingIcon(shakeView).setImageResource(R.drawable.icon_banner_comment_good);
				else
					CShakeView.getAdRatingIcon(shakeView).setImageResource(R.drawable.icon_banner_comment_bad);
				
				CShakeView.getAdDescription(shakeView).setText(
						CShakeView.getShakeItem(shakeView).detail.ad.description);
				
				CShakeView.getAdNote(shakeView).setText(
						CShakeView.getShakeItem(shakeView).detail.ad.note);
                
                CShakeView.getAdLayout(shakeView).setOnClickListener(new ShakeBannerClickListener(this));
				break;
				
			case 19:
				// Loads detail.post.imageUrl into the failed-result image at the view's image
				// size.
				CShakeView.getActivity(shakeView).imageLoader
				.loadImage(CShakeView.getActivity(shakeView), ApiClient.getImageUrl(
						CShakeView.getActivity(shakeView),
						CShakeView.getShakeItem(shakeView).detail.post.imageUrl,
								CShakeView.getImageSize(shakeView), 
								CShakeView.getImageSize(shakeView)),
						CShakeView.getFailedImage(shakeView),
						CShakeView.getActivity(shakeView).defaultImage,
								CShakeView.getImageSize(shakeView),
								CShakeView.getImageSize(shakeView), null, 0);
				
				CShakeView.getFailedLayout(shakeView).setOnClickListener(new ShakeRetryClickListener(this));
				break;
			default:
				break;
			}

			// Runs after every case, including the default one, so the result area appears even
			// for a type with no matching views.
			CShakeView.getResultLayout(shakeView).setVisibility(
					View.VISIBLE);

			// Clearing the flag last keeps the view marked busy until all fields are set.
			CShakeView.setLoading(shakeView, false); // done updating UI
		}
	}
}
