package unnamed;

import android.os.Handler;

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
            Handler handler = this.parent.parent.adapter.activity.handler;
            LogoutSuccessTask successTask = new LogoutSuccessTask(this);
            handler.post(successTask);
         } else {
            Handler handler = this.parent.parent.adapter.activity.handler;
            LogoutFailTask failTask = new LogoutFailTask(this);
            handler.post(failTask);
         }
      } catch (Exception e) {
         e.printStackTrace();
         Handler handler = this.parent.parent.adapter.activity.handler;
         LogoutFailTask failTask = new LogoutFailTask(this);
         handler.post(failTask);
      }
   }
}
