/*
 * Runs one share request on a background thread, guarded by ShareActivity's sharing flag so that a
 * second request while one is running does nothing. It sends the action item id, title, chosen
 * share type, image URL and description to the share2aiidnew page and stores the parsed
 * ActionResult in the activity. On success it opens BaseActivity with that result and closes the
 * share screen. Failure replies and exceptions clear the flag and report through the activity's
 * handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.ShareActivity;

import java.net.URLEncoder;

final class ShareRequestTask implements Runnable
{
   final ShareItemClickListener parent;
   private int position;

   ShareRequestTask(ShareItemClickListener parent, int position) {
      this.parent = parent;
      this.position = position;
   }

   public final void run() {
      try {
         boolean sharing = ShareActivity.isSharing(this.parent.activity);
         // The flag stays true after a successful share because the activity finishes; it is reset
         // only on the failure paths.
         if(!sharing) {
            ShareActivity.setSharing(this.parent.activity, true);
            ShareActivity shareActivity = this.parent.activity;
            Context context = this.parent.activity.getBaseContext();
            String actionItem = ShareActivity.getActionItem(this.parent.activity).getId();
            String title = ShareActivity.getShareTitle(this.parent.activity);
            int shareType = ((ShareItem)ShareActivity.getItems(this.parent.activity).get(this.position)).shareType;
            String imageUrl = ShareActivity.getShareImageUrl(this.parent.activity);
            String description = ShareActivity.getShareDescription(this.parent.activity);
            StringBuilder builder = new StringBuilder();
            String baseUrl = UrlBuilder.getBaseUrl(context, "");
            // Each text value is URL-encoded; the share type goes in as a bare number, so type 2
            // adds "&sharetype=2".
            String url = builder.append(baseUrl).append("/content/share2aiidnew.").append(UrlBuilder.pageExtension).append("?ActionItem=").append(URLEncoder.encode(actionItem)).append("&title=").append(URLEncoder.encode(title)).append("&sharetype=").append(shareType).append("&imgurl=").append(URLEncoder.encode(imageUrl)).append("&description=").append(URLEncoder.encode(description)).append(UrlBuilder.getCommonParams(context)).toString();
            ActionResult response = new ActionResult(HttpClient.request(context, url, 0, true, false));
            ShareActivity.setShareResponse(shareActivity, response);
            // Reads the response back from the activity, so this code and the next screen use the
            // same stored object.
            ActionResult currentResponse = ShareActivity.getShareResponse(this.parent.activity);
            boolean success = currentResponse.status.success;
            if(success) {
               Intent intent = new Intent(this.parent.activity.getBaseContext(), BaseActivity.class);
               ActionItem item = new ActionItem();
               // A new ActionItem with actionType 3 is passed instead of the original one,
               // together with the stored response and the share type.
               item.actionType = 3;
               intent.putExtra("ActionItem", item);
               ActionResult formList = ShareActivity.getShareResponse(this.parent.activity);
               intent.putExtra("ApiFormShowList", formList);
               int selectedType = ((ShareItem)ShareActivity.getItems(this.parent.activity).get(this.position)).shareType;
               intent.putExtra("ShareType", selectedType);
               this.parent.activity.startActivity(intent);
               ShareActivity.getDialog(this.parent.activity).dismiss();
               this.parent.activity.finish();
            } else {
               // This branch does not dismiss the loading dialog itself, unlike the exception path
               // below.
               ShareActivity.setSharing(this.parent.activity, false);
               ShareActivity.getHandler(this.parent.activity).post(new ShareFailureTask(this));
            }
         }
      } catch (Exception e) {
         ShareActivity.getDialog(this.parent.activity).dismiss();
         ShareActivity.setSharing(this.parent.activity, false);
         ShareActivity.getHandler(this.parent.activity).post(new ShareErrorTask(this, e));
         e.printStackTrace();
      }
   }
}
