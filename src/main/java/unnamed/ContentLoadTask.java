/*
 * Background task that loads a detail page and then shows it, either in a new BaseActivity or as a
 * child view added to a given LayoutRelative. The constructor shows a loading dialog at once, and
 * doInBackground calls fetchPage off the main thread. onPostExecute, on the main thread, opens the
 * result or reports an error before dismissing the dialog. The context is cast to Activity and
 * BaseActivity along the way, so it must be one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.LayoutRelative;
import cn.zhui.client2718895.view.CommodityDetailPageView;
import cn.zhui.client2718895.view.ContentShowView;
import cn.zhui.client2718895.view.PersonDetailPageView;
import cn.zhui.client2718895.view.WeiboDetailPageView;

/**
 * 异步加载的线程，用于打开详情页面
 */
public final class ContentLoadTask extends AsyncTask
{
	/**
	 * Zero or above opens BaseActivity (0 with startActivity, 1 with startActivityForResult);
	 * below zero adds a view to layoutRelative instead.
	 */
	private int launchMode;
	private ActionItem actionItem;
	private Context context;
	//launchMode 小于 0 时使用，详情视图添加到该layoutRelative中
	private LayoutRelative layoutRelative;
	//用于生成新的layout
	private RelativeLayout.LayoutParams layoutParams; 
	private InnerItem innerItem;
	//追加在 ActionParam 之后的后缀
	private String goodsSuffix;
	private Intent intent;
	private LoadingDialog loadingDialog;
	/**
	 * Result of fetchPage; stays null when loading throws.
	 */
	private HtmlPage htmlPage;
	
	public ContentLoadTask(Context context, ActionItem actionItem, 
			String goodsSuffix, int launchMode, InnerItem innerItem,
			LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.layoutRelative = layoutRelative;
		this.layoutParams = layoutParams;
		this.goodsSuffix = goodsSuffix;
		loadingDialog = LoadingDialog.create(context);
		// Shown from the constructor, so the task is built on a thread that can show dialogs; the
		// dialog is dismissed only in onPostExecute.
		loadingDialog.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) 
	{		
		return fetchPage();
	}

	/**
	 *1、如果成功则根据打开方式跳转到目标页面。
	 *2、如果失败，则根据实际情况分析失败的原因并给出相应提示。
	 */
	@Override
	protected void onPostExecute(Object result) 
	{
		HtmlPage htmlPage = (HtmlPage) result;
		//获取内容成功
		if(htmlPage != null)
		{
			//请求页面成功
			if (htmlPage.status.success)
			{		
				//在新的页面中打开
				if (launchMode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HtmlPageInfo", htmlPage);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					//不保留历史时，新页面不留在返回栈中
					if (!actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (launchMode == 0)
						context.startActivity(intent);
					else if (launchMode == 1)
						((Activity) context).startActivityForResult(
								intent, 60234);
				}
				//利用子控件的方式来显示，即通过在页面上添加子view的方式实现
				else
				{
					switch (actionItem.actionType)
					{
						//普通网页打开不用区分，直接用通用的ContentShowView打开
						default:
						// default sits with CONTENT, so any action type not listed opens in a
						// plain ContentShowView.
						case ActionDispatcher.CONTENT:
							ContentShowView contentShowView = new ContentShowView(context);
							contentShowView.setLayoutParams(layoutParams);
							contentShowView.init((BaseActivity)context, actionItem, htmlPage);
							layoutRelative.addView(contentShowView);
							break;
						//打开商品详情
						case ActionDispatcher.COMMODITY:
							CommodityDetailPageView commodityShowView = new CommodityDetailPageView(context);
							commodityShowView.setLayoutParams(layoutParams);
							commodityShowView.init((BaseActivity)context, actionItem, htmlPage);
							layoutRelative.addView(commodityShowView);
							break;
						//打开微博
						case ActionDispatcher.POST_DETAIL:
							WeiboDetailPageView weiboShowView = new WeiboDetailPageView(context);
							weiboShowView.setLayoutParams(layoutParams);
							weiboShowView.init((BaseActivity)context, actionItem, htmlPage);
							layoutRelative.addView(weiboShowView);
							break;
						//打开人物
						case ActionDispatcher.PERSON_DETAIL:
							PersonDetailPageView personShowView = new PersonDetailPageView(context);
							personShowView.setLayoutParams(layoutParams);
							personShowView.init((BaseActivity)context, actionItem, htmlPage);
							layoutRelative.addView(personShowView);
							break;
					}
				}
			}
			//页面载入失败
			else 
			{
				ActionDispatcher.showMessage((Activity) context, htmlPage.status.message,
						htmlPage.status);
			}
		}
		//请求页面失败
		else 
		{					
			String error = this.context.getString(R.string.retrieverror);
			ActionDispatcher.showMessage((Activity) context, error, null);
		}
		// Runs on every branch, after the activity, view or error message has been handled.
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	/**
	 *重新请求并保存页面
	 */
	private HtmlPage fetchPage() 
	{
		try 
		{
			// Each branch appends goodsSuffix to actionParam. COMMODITY, POST_DETAIL and
			// PERSON_DETAIL pass the same fixed arguments, with an empty source id and true as the
			// last argument. The default branch passes the source id, a width based on the screen
			// and false.
			switch (this.actionItem.actionType)
			{
				case ActionDispatcher.COMMODITY:
					htmlPage = ApiClient
							.loadPage(context, this.actionItem.zid,
									this.actionItem.actionId, "",
									this.actionItem.actionParam + this.goodsSuffix, 1, 0, "", "",
									200, this.actionItem, true);
					break;
				case ActionDispatcher.POST_DETAIL:
				case ActionDispatcher.PERSON_DETAIL:
					htmlPage = ApiClient.loadPage(
							context, this.actionItem.zid, this.actionItem.actionId, "",
							this.actionItem.actionParam + this.goodsSuffix, 1, 0, "", "",
							200, this.actionItem, true);
					break;

				default:
					// Computes the width passed to loadPage: screen width minus 20 px per side, so
					// 720 becomes 680, with 280 used when that comes out as exactly 0.
					DisplayMetrics dm = new DisplayMetrics();
					((Activity) context).getWindowManager().getDefaultDisplay()
							.getMetrics(dm);
					// 可显示区域的宽度
					int width = dm.widthPixels - 20 - 20;
					if (width == 0)
						width = 280;
					SharedPreferences sp = this.context
							.getSharedPreferences("htmlshow",
									Context.MODE_PRIVATE);
					// Read from the private "htmlshow" preferences, defaulting to 0 when never
					// saved.
					int noOptimize = sp.getInt("NoOptimize", 0);
					htmlPage = ApiClient.loadPage(
							context, this.actionItem.zid, this.actionItem.actionId,
							this.actionItem.sourceId, this.actionItem.actionParam + this.goodsSuffix, 1, noOptimize,
							"", "", width, this.actionItem, false);
					break;
			}
		} catch (Exception e)
		{
			// Any exception is printed and swallowed, so the caller sees a null page and shows the
			// retrieverror message.
			e.printStackTrace();
		}
		return htmlPage;
	}
}
