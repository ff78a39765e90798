/*
 * Caches a share row's icon and label views; ShareListAdapter stores it as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2718895.ShareActivity;

public final class ShareItemViewHolder
{
	// 分享平台图标
   ImageView icon;
   // 分享平台标签
   TextView label;

   ShareItemViewHolder(ShareActivity activity) {
   }
}
