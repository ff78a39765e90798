/*
 * Controls page loading in the activity's web view. Pages with certificate errors are cancelled.
 * When a page finishes, images are enabled, the content area is revealed, loading ends, cookies
 * are synced and a visit is recorded through VisitStatTask. Clicked links go through
 * ApiClient.parseUrl: action and action-group links are dispatched inside the app, and other links
 * either load in the web view or are consumed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.main;

//WebViewClient
public final class WebPageClient extends WebViewClient {
  private main activity;
  
  public WebPageClient(main activity) {
  	super();
  	this.activity = activity;
  }
  
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
	}
	@Override
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Do not load pages whose certificate is invalid
      handler.cancel();
  } 
	@Override
	public final void onPageFinished(WebView view, String url) {
    ApiClient.log("ZhuiDebug", "onPageFinished");
	  super.onPageFinished(view, url);
	 
	  
	  view.getSettings().setBlockNetworkImage(false);
	  view.getSettings().setLoadsImagesAutomatically(true);
	  
	  view.setVisibility(View.VISIBLE);
	  activity.findViewById(R.id.mainprogress).setVisibility(View.GONE);
	  activity.findViewById(R.id.listProgress).setVisibility(View.GONE);
	  activity.findViewById(R.id.refreshbottombar).setVisibility(View.VISIBLE);
	  activity.findViewById(R.id.main_menu_content).setVisibility(View.VISIBLE);
	  main.setContentLoaded(true);
	  
	  main.setLoading(activity, false);

	  CookieSyncManager.getInstance().sync();
	  VisitStatTask task = new VisitStatTask(activity, url, 0);
	  task.execute();
	}


	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    ApiClient.log("ZhuiDebug", "shouldOverrideUrlLoading:" + url);
	  
      //验证URL是否合法。如果合法，直接在程序中处理这个URL，不合法，直接在当前WEBVIEW中打开
      UrlResult res = ApiClient.parseUrl(activity, url);
      if(res.type == UrlType.ACTION) {
        // The link value is an index into the content's actions; an index at or past the list size
        // is ignored. For example, value 3 with 3 actions dispatches nothing.
        if(main.getContent(activity).actions.size() > Integer.parseInt(res.value)){
    		ActionItem item =  main.getContent(activity).actions.get(Integer.parseInt(res.value));
    		ActionDispatcher.dispatch(activity, item, null);
    	}
      } else if(res.type != UrlType.ACTIONGROUP) {
		  // The web view loads the link itself only when parseUrl sets orgUrl; other non-action
		  // links fall through to return true and are not loaded.
		  if(res.orgUrl){
			  super.shouldOverrideUrlLoading(view, url);
			  return false;
		  }
      } else {
  			int groupId = Integer.parseInt(res.value);
  			boolean found = false;
  			for (int i = 0; i < main.getContent(activity).groups.size(); i++) {
  				if(main.getContent(activity).groups.get(i).id == groupId){
					// A group with several actions is dispatched from its first action together
					// with an InnerItem for the whole group. A single-action group dispatches that
					// action alone, and an empty group dispatches nothing but still counts as
					// found.
					if (main.getContent(activity).groups.get(i).actions.size() > 1) {
						InnerItem innerItem = new InnerItem(true,
								main.getContent(activity).groups
										.get(i),
								null);
				
						ActionDispatcher.dispatch(activity, main.getContent(activity).groups
							.get(i).actions.get(0), innerItem);
						found = true;
					} else {
						if (main.getContent(activity).groups.get(i).actions.size() == 1) {
							ActionDispatcher.dispatch(activity, main.getContent(activity).groups.get(i).actions.get(0), null);
						}
						found = true;
					}
  				}
  			}
  			// When no group has the id, the id is parsed again as an "actionitems:" link, and the
  			// result is discarded.
  			if(!found){
  			  ApiClient.parseUrl(activity, "actionitems:" + groupId);
  			}
      }

	  return true;
	}
}
