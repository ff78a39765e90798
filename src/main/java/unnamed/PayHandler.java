/*
 * Handles payment results posted to PaylistActivity as strings in msg.obj with what = 1. It
 * extracts the resultStatus code and checks the reply against the order info. It then either
 * finishes the activity with its success result code or shows an alert for the failure. Other
 * message codes get only the base handler call.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2718895.PaylistActivity;
import cn.zhui.client2718895.R;

public final class PayHandler extends Handler
{
	private PaylistActivity activity;

	public PayHandler(PaylistActivity ctxt) {
		super();
		activity = ctxt;
	}

	public final void handleMessage(Message msg) {
		try {
			// 从msg中获取data的数据
			String result = (String) msg.obj;
			switch (msg.what) {
			case 1:
				PaylistActivity payActivity = this.activity;
				payActivity.dismissLoading();

				try {
					int statusIndex = result.indexOf("resultStatus=");
					int prefixLength = "resultStatus=".length();
					// Example: "resultStatus={9000};memo={}" gives start 13 and the next "}" at
					// 18, so end is 19 and status is "{9000}" with its braces.
					int start = prefixLength + statusIndex;
					int closeIndex = result.indexOf("}", start);
					int end = closeIndex + 1;
					// 支付结果状态码，形如{9000}
					String status = result.substring(start, end);
					// 提取支付宝的支付内容，并验证否支付成功
					int verifyResult = (new PayResultParser(result)).check(PaylistActivity.getPayParams(this.activity).orderInfo);
					// A failed verification is reported before the status is looked at, so it
					// takes precedence even over {9000}.
					if (verifyResult == 1) {
						String title = this.activity.getString(R.string.confirm_title_info);
						String message = this.activity.getResources().getString(R.string.alpay_return_no_verify);
						int icon = android.R.drawable.ic_dialog_alert;
						ApiClient.showDialog(this.activity, title, message,
								icon);
					} else if (status.equals("{9000}")) {
						// 支付结果码，表示支付成功
						PaylistActivity paidActivity = this.activity;
						int resultCode = this.activity.config.resultCode;
						paidActivity.setResult(resultCode);
						this.activity.finish();
					} else {
						String title = this.activity.getString(R.string.confirm_title_info);
						// Strips the braces and looks the code up as a string resource by name:
						// "{6001}" becomes "alpay_error_6001".
						int codeEnd = status.length() - 1;
						String code = status.substring(1, codeEnd);
						String resourceName = "alpay_error_" + code;
						int resourceId = this.activity.getResources().getIdentifier(resourceName, "string", this.activity.getPackageName());
						String message = this.activity.getString(resourceId);
						int icon = R.drawable.alert_general;
						ApiClient.showDialog(this.activity, title, message,
								icon);
					}
				} catch (Exception e) {
					// Any failure in parsing or lookup falls back to showing the raw result
					// string.
					e.printStackTrace();
					String title = this.activity.getString(R.string.confirm_title_info);
					int icon = R.drawable.alert_general;
					ApiClient.showDialog(this.activity, title, result, icon);
				}
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
