/*
 * Uploads one picture of the evaluation grid, found by its position in the PicGridAdapter. The
 * constructor marks the item not deletable with progress 0 and redraws the grid on the calling
 * thread. doInBackground decodes the file and sends it with HttpClient.upload, which also receives
 * the handler, adapter and item. onPostExecute adds the result to the view's upload list, sets
 * progress to 100 and redraws. On failure it posts UploadErrorRunnable and adds nothing.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopEvaluationView;

public final class UploadTask extends AsyncTask {

	final WeShopEvaluationView view;

	/**
	 * The item is looked up again by this position at each step, so the adapter's list must keep
	 * its order until the task ends.
	 */
	int position;

	private UploadResult pic;

	@Override
	protected Object doInBackground(Object[] params) {
		return uploadPic();
	}

	@Override
	protected void onPostExecute(Object result) {
		// Only a finished upload is recorded; SubmitClickListener builds the picture id list from
		// these results.
		if (pic == null) return;
		WeShopEvaluationView.getUploadResults(view).add(pic);
		WeShopEvaluationView.getPicAdapter(view).getPicItem(position).progress = 100;
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}

	public UploadTask(WeShopEvaluationView view, int position) {
		this.view = view;
		this.position = position;
		WeShopEvaluationView.getPicAdapter(view).getPicItem(this.position).deletable = 0;
		WeShopEvaluationView.getPicAdapter(view).getPicItem(this.position).progress = 0;
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}

	private UploadResult uploadPic() {
		byte[] data = null;
		try {

			// Only type 1 items are read from disk; other types are uploaded with null data.
			if (WeShopEvaluationView.getPicAdapter(view).getPicItem(position).type == 1) {
				data = DensityUtil.toBytes(BitmapFactory.decodeFile(
						WeShopEvaluationView.getImagePath(
								view,
								WeShopEvaluationView.getPicAdapter(view)
										.getPicItem(position).id)), false);
			}

			UploadFile uploadFile = new UploadFile("Camera.jpg", data,
					WeShopEvaluationView.getPicAdapter(view).getPicItem(position).id + "",
					"image/jpeg");
			BaseActivity activity = WeShopEvaluationView.getActivity(view);
			UploadFile[] uploadFiles = new UploadFile[] { uploadFile };
			Handler handler = WeShopEvaluationView.getHandler(view);
			PicGridAdapter adapter = WeShopEvaluationView.getPicAdapter(view);
			EvalPicItem imageItem = WeShopEvaluationView.getPicAdapter(view).getPicItem(
					position);
			String requestUrl = UrlBuilder.getBaseUrl(activity, "") + "/api/PicUpload."
					+ UrlBuilder.pageExtension;
			String requestQueryParams = "itemId=0&picType=2"
					+ UrlBuilder.getCommonParams(activity);
			pic = new UploadResult(HttpClient.upload(activity, requestUrl, requestQueryParams, uploadFiles,
					handler, adapter, imageItem));
		} catch (Exception e) {
			e.printStackTrace();
			// The error is reported through the handler, and pic stays unset, so onPostExecute
			// returns early.
			WeShopEvaluationView.getHandler(view).post(new UploadErrorRunnable(this));
		}
		return pic;
	}
}
