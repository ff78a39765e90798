/*
 * Registers the current push token with the server and starts the matching notification service.
 * The bind request is sent only for the "socket" notification type, and only when haveSend is
 * false or the stored TSID differs from main.pushToken. Afterwards the token and flag are saved,
 * so later runs skip the request. The notification_type resource selects CheckNewService for
 * "http" or TuisongService for "socket"; each is started only if not already running.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2718895.CheckNewService;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.main;
import cn.zhui.push.TuisongService;

/**
 * @描述: 绑定push
 */
public final class PushBindRunnable implements Runnable {
	
	private Context context;
	
	public PushBindRunnable(Context context){
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			ApiClient.log("mSPUtil.getBoolean(haveSend) = "
					+ main.getPrefs().getBoolean("haveSend"));
			ApiClient.log("mSPUtil.getString(TSID) = "
					+ main.getPrefs().getString("TSID"));
			ApiClient.log("TSID = " + main.pushToken);
			if (!main.getPrefs().getBoolean("haveSend")
					|| !main.getPrefs().getString("TSID").equals(
							main.pushToken)) {
				
				if (context.getString(R.string.notification_type)
						.equals("socket")) {
					ApiClient.log("sendToken");
					String bindUrl = UrlBuilder.getBaseUrl(this.context, "")
							+ "/apns/Bind."
							+ UrlBuilder.pageExtension
							+ "?TOKEN="
							+ main.pushToken
							+ UrlBuilder.getCommonParams(this.context);
					String response = HttpClient.request(
							this.context, bindUrl, 0, false, true);
					// The response is only parsed; its status does not stop the token from being
					// saved.
					new ResponseWrapper(response);

					main.getPrefs().putString("TSID",
							main.pushToken);
					main.getPrefs().putBoolean("haveSend", true);
					ApiClient.log("saveToken");
				}
			}
			ApiClient.log("startService");
			if (context.getString(R.string.notification_type).equals("http")
					&& !main.isServiceRunning(context, "cn.zhui.client2718895.CheckNewService")) {
				context
						.startService(new Intent(context,
								CheckNewService.class));
				
			}
			if (context.getString(R.string.notification_type)
					.equals("socket")
					&& !main.isServiceRunning(context, "cn.zhui.push.TuisongService")) {
				context
						.startService(new Intent(context,
								TuisongService.class));
				
			}
			ApiClient.log("startServiceOK");
		} catch (Exception e) {
			
			// On any failure the stored token and flag are reset, so the next run sends the bind
			// request again.
			e.printStackTrace();
			main.getPrefs().putString("TSID", "");
			main.getPrefs().putBoolean("haveSend", false);
		}
	}
}
