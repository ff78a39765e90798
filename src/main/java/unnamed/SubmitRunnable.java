/*
 * Sends the evaluation off the UI thread. The request's isComment flag chooses between
 * ApiClient.submitComment and a request to the order-finish page. The outcome goes back as a
 * runnable posted to the view's handler. Success posts a finishing runnable, a refused status
 * posts a runnable carrying the response, and any exception posts ExceptionRunnable.
 */
package unnamed;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable {

	final SubmitClickListener click;

	private String picIds;

	SubmitRunnable(SubmitClickListener click, String picIds) {
		this.click = click;
		this.picIds = picIds;
	}

	@Override
	public void run() {
		try {
			String evaluateBody = WeShopEvaluationView.getCommentInput(click.view).getText().toString();
			// An empty comment gets the default text only when picture ids exist; with no text and
			// no pictures, an empty message is sent.
			if (evaluateBody.equals("") && !picIds.equals("")) {
				evaluateBody = WeShopEvaluationView.getActivity(click.view).getString(R.string.evaluation_default_text);
			}
			System.out.println("picid = " + picIds);
			if (click.request.isComment) {
				CommentResult res = ApiClient.submitComment(WeShopEvaluationView.getActivity(click.view), 0,
						evaluateBody, 0, 0, 0, picIds, WeShopEvaluationView.getEvaluationQuery(click.view));
				if (!res.status.success) {
					WeShopEvaluationView.getHandler(click.view).post(new EvaluationRefusedRunnable(this, res));
				} else {
					WeShopEvaluationView.getHandler(click.view).post(new SubmitSuccessRunnable(this));
				}
			} else {
				BaseActivity ctx = WeShopEvaluationView.getActivity(click.view);
				String evaluateQp = WeShopEvaluationView.getEvaluationQuery(click.view);
				// Only the message and the picture ids are URL-encoded here; the evaluation query
				// and common parameters are appended as they are.
				String requestUrl = UrlBuilder.getBaseUrl(ctx, "") + "/weshop/order/WsOrderFinish."
						+ UrlBuilder.pageExtension + "?" + evaluateQp + "&msg=" + URLEncoder.encode(evaluateBody)
						+ "&PicIds=" + URLEncoder.encode(picIds) + UrlBuilder.getCommonParams(ctx);
				ResponseResult response = new ResponseResult(
						new org.json.JSONObject(HttpClient.request(ctx, requestUrl, 0, true, false)).optJSONObject("StatusInfo"));
				if (!response.success) {
					WeShopEvaluationView.getHandler(click.view).post(new ServerErrorRunnable(this, response));
				} else {
					WeShopEvaluationView.getHandler(click.view).post(new SubmitFinishRunnable(this));
				}
			}
		} catch (Exception e) {
			WeShopEvaluationView.getHandler(click.view).post(new ExceptionRunnable(this, e));
		}
	}
}
