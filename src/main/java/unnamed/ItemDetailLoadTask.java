/*
 * Fetches a shop item's details in the background. Afterwards, depending on the target mode, it
 * opens them in a new screen or embeds a detail view in a given container. A loading dialog is
 * shown when the task is built and dismissed in onPostExecute whatever the outcome. The background
 * step stores its result in a field as well as returning it, and onPostExecute reads that field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.WeShopDetailPageView;

public final class ItemDetailLoadTask extends AsyncTask<Void, Void, ItemDetailResult> {
    private ActionItem actionItem;
    private Context context;
    private ItemDetailResult itemInfo;
    private InnerItem innerItem;
    private LoadingDialog loadingDialog;

    private Intent intent;
    private LayoutRelative container;
    /**
     * A value of 0 or more opens BaseActivity: 0 starts it plainly and 1 starts it for a result,
     * while other positive values build the intent but start nothing. A negative value embeds the
     * view in container using layoutParams.
     */
    private int targetMode;
    private RelativeLayout.LayoutParams layoutParams;

    public ItemDetailLoadTask(Context context, ActionItem actionItem, int targetMode,
                            InnerItem innerItem, LayoutRelative container,
                            RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.targetMode = targetMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog is shown in the constructor, so the task must be constructed on the UI
        // thread.
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    protected final ItemDetailResult doInBackground(Void[] params) {
        return this.loadItem();
    }

    /**
     * 商品详情加载
     */
    private ItemDetailResult loadItem() {
        try {
            // sourceId must parse as a decimal long. A bad value throws, is caught below and
            // leaves itemInfo null, which is reported as a request failure.
            long itemId = Long.parseLong(this.actionItem.sourceId);
            String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/item/WsItemDetails."
                    + UrlBuilder.pageExtension + "?itemId=" + itemId + UrlBuilder.getCommonParams(context);
            // Any failure in the request or in building the result likewise leaves itemInfo null.
            this.itemInfo = new ItemDetailResult(HttpClient.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.itemInfo;
    }

    protected final void onPostExecute(ItemDetailResult result) {
        // Checks the field rather than the parameter; both hold the same object.
        if (this.itemInfo != null) {
            if (this.itemInfo.status.success) {
                // 内部跳转
                if (this.targetMode >= 0) {
                    // Every detail of the action travels as an extra along with the parsed item.
                    // Mode 1 casts context to Activity and waits for a result with code 60234.
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("WeShopItemInfo", this.itemInfo);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    if (!this.actionItem.keepHistory) {
                        // 不保留在历史栈中
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // 直接打开
                    if (this.targetMode == 0)
                        this.context.startActivity(this.intent);
                        // 等待返回
                    else if (this.targetMode == 1)
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                }
                // 添加到父容器
                else {
                    // Embedded path: context must be a BaseActivity and container must be
                    // non-null.
                    WeShopDetailPageView weShopDetailPage = new WeShopDetailPageView(this.context);
                    weShopDetailPage.setLayoutParams(this.layoutParams);
                    weShopDetailPage.setData((BaseActivity) this.context, this.actionItem, this.itemInfo);
                    this.container.addView(weShopDetailPage);
                }
            } else {
                // On a server-side failure the server's own message is shown; context must be an
                // Activity here too.
                ActionDispatcher.showMessage((Activity) this.context, this.itemInfo.status.message, this.itemInfo.status);
            }
        } else {
            // 商品详情获取失败
            ActionDispatcher.showMessage((Activity) this.context, this.context
                    .getString(R.string.request_failed), null);
        }
        // Dismissed last, after any navigation, embedding or message.
        loadingDialog.dismiss();
        super.onPostExecute(result);
    }
}
