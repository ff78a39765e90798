package unnamed;

import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class AutoScrollRunnable implements Runnable {
	private WeShopDetailPageView shopView;

	public AutoScrollRunnable(WeShopDetailPageView shopView) {
		this.shopView = shopView;
	}

	/**
	 * Steps the gallery once every 3 seconds until interrupted (the page stops it when it goes).
	 */
	public final void run() {
		while (true) {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				return;
			}

			int selected = WeShopDetailPageView.getGallery(shopView).getSelectedItemPosition();
			WeShopDetailPageView.setGalleryTouched(shopView, false);
			
			// bounce between the first and the last picture
			if (WeShopDetailPageView.isScrollingBack(shopView)) {
				WeShopDetailPageView.getGallery(shopView).scrollToPrevious();
				if (selected <= 0) WeShopDetailPageView.setScrollingBack(shopView, !WeShopDetailPageView.isScrollingBack(shopView));
			} else {
				WeShopDetailPageView.getGallery(shopView).scrollToNext();
				if (selected >= WeShopDetailPageView.getShopInfo(shopView).item.pictures.size() - 1) WeShopDetailPageView.setScrollingBack(shopView, !WeShopDetailPageView.isScrollingBack(shopView));
			}
		}
	}
}
