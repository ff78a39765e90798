/*
 * One share target in the list: its icon resource, its label and the share type sent to the
 * server.
 */
package unnamed;

import cn.zhui.client2718895.ShareActivity;

public final class ShareItem
{
   Integer iconRes;
   String label;
   int shareType;

   public ShareItem(ShareActivity activity, Integer iconRes, String label, int shareType) {
      this.iconRes = iconRes;
      this.label = label;
      this.shareType = shareType;
   }
}
