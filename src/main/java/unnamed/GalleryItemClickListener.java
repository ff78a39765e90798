/*
 * Tapping a gallery thumbnail restarts the gallery's loading at page 1, using the tapped item's
 * parameter as the action parameter, with a new loading dialog and the gallery worker on a new
 * thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2718895.view.CListGalleryView;

final class GalleryItemClickListener implements View.OnClickListener
{
	private GridItem item;
	private GalleryAdapter adapter;

	GalleryItemClickListener(GalleryAdapter adapter, GridItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View v)
	{
		// The page, parameter and loading flag are set before the worker starts so that it reads
		// them.
		CListGalleryView.setPage(this.adapter.gallery, 1);
		CListGalleryView.getActionItem(this.adapter.gallery).actionParam = this.item.param;
		CListGalleryView.setLoading(this.adapter.gallery, true);
		CListGalleryView.setLoadingDialog(this.adapter.gallery, LoadingDialog.create(v.getContext()));
		CListGalleryView.getLoadingDialog(this.adapter.gallery).show();
		new Thread(CListGalleryView.getWorker(this.adapter.gallery)).start();
	}
}
