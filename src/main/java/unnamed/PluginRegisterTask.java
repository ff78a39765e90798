/*
 * On the activity's handler, sets up the web view with loadWebView and then adds the
 * PhoneGapZhuiPlugin service to that view's plugin manager, in that order.
 */
package unnamed;

import cn.zhui.client2718895.PhoneGap;

final class PluginRegisterTask implements Runnable
{
   private SplashAdTask parent;

   PluginRegisterTask(SplashAdTask parent) {
      this.parent = parent;
   }

   public final void run() {
      PhoneGap.loadWebView(parent.gap);
      PhoneGap.getWebView(this.parent.gap).pluginManager.addService("PhoneGapZhuiPlugin", "cn.zhui.client2718895.PhoneGapZhuiPlugin");
   }
}
