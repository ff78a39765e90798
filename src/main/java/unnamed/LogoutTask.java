/*
 * Sends the logout request on a background thread and reports back through the options activity's
 * handler. LogoutSuccessTask is posted when the JSON reply's StatusInfo object marks success.
 * LogoutFailTask is posted when it does not, or when building, sending or parsing the request
 * throws.
 */
package unnamed;

import cn.zhui.client2718895.OptionListActivity;

final class LogoutTask implements Runnable
{
   final LogoutConfirmListener parent;

   LogoutTask(LogoutConfirmListener parent) {
      this.parent = parent;
   }

   public final void run() {
      try {
         OptionListActivity activity = parent.parent.adapter.activity;
         String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout." + UrlBuilder.pageExtension + "?" + UrlBuilder.getCommonParams(activity);
         ResponseResult status = new ResponseResult(new org.json.JSONObject(HttpClient.request(activity, url, 0, true, false)).optJSONObject("StatusInfo"));
         if(status.success) {
            this.parent.parent.adapter.activity.handler.post(new LogoutSuccessTask(this));
         } else {
            this.parent.parent.adapter.activity.handler.post(new LogoutFailTask(this));
         }
      } catch (Exception e) {
         e.printStackTrace();
         this.parent.parent.adapter.activity.handler.post(new LogoutFailTask(this));
      }
   }
}
