package unnamed;

import android.view.View;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopDetailPageView;

/**
 * Marks the detail as favorited and shows the new item first among the thumbnails.
 */
final class AddItemUpdater implements Runnable {
	private FavoriteTask owner;
	private FavoriteResult item;
	
	AddItemUpdater(FavoriteTask owner, FavoriteResult item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void run() {
		WeShopDetailPageView.getThumbEmpty(this.owner.parent.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.getThumbList(this.owner.parent.view).setVisibility(View.VISIBLE);
		WeShopDetailPageView.hideFavoriteProgress(this.owner.parent.view);
		WeShopDetailPageView.getFavoriteButton(this.owner.parent.view).setImageResource(R.drawable.common_morefunction_btn_favorite);
		
		WeShopDetailPageView.getShopInfo(this.owner.parent.view).detail.favorited = true;
		// Inserted at index 0 so the newest favorite leads and the trim below drops the tail
		// entry.
		WeShopDetailPageView.getShopInfo(this.owner.parent.view).detail.photos.add(0, this.item.item);
		
		// Depends on photoCount, which this method never changes.
		if (WeShopDetailPageView.getShopInfo(this.owner.parent.view).detail.photoCount > 6) {
			WeShopDetailPageView.getMoreButton(this.owner.parent.view).setVisibility(View.VISIBLE);
		} else {
			WeShopDetailPageView.getMoreButton(this.owner.parent.view).setVisibility(View.GONE);
		}
		
		// keep at most six thumbnails
		if (WeShopDetailPageView.getShopInfo(this.owner.parent.view).detail.photos.size() > 6) {
			// Removes one entry only: six thumbnails plus the new one give seven, and trimming the
			// tail gives six again.
			WeShopDetailPageView.getShopInfo(this.owner.parent.view).detail.photos.remove(WeShopDetailPageView.getShopInfo(this.owner.parent.view).detail.photos.size() - 1);
		}
		
		WeShopDetailPageView.setThumbAdapter(this.owner.parent.view, new ThumbAdapter(this.owner.parent.view, WeShopDetailPageView.getShopInfo(this.owner.parent.view).detail.photos));
		
		WeShopDetailPageView.getThumbList(this.owner.parent.view).setAdapter(WeShopDetailPageView.getThumbAdapter(this.owner.parent.view));
	}
}
