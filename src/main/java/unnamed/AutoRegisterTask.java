/*
 * Registers a new account automatically on a background thread, then stores the returned
 * credentials and completes the login on the UI thread. doInBackground builds the registration
 * URL, makes the request and records the parsed response, its success flag and its status message
 * in fields. onPostExecute later reads those fields, so both steps must run in that order on the
 * same instance. On success the credentials go into the "login" shared preferences and the global
 * login state is updated before the latch is released; on failure a runnable is posted to the main
 * handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.main;

//自动注册用户并保存登录信息
public final class AutoRegisterTask extends AsyncTask<Object, Object, Object> {
	
	Context context;
	private boolean success = false;
	RegisterResponse result;
	private String title;
	
	public AutoRegisterTask(Context context) {
		this.context = context;
	}
	
  @Override
  protected final Object doInBackground(Object... params) {
 	try {
    	//自动注册
    	String url = UrlBuilder.getBaseUrl(context, "") + 
  			"/passport/UserRegAuto." + UrlBuilder.pageExtension + "?DevName="
  			+ context.getString(R.string.app_name) + UrlBuilder.getCommonParams(context);
  		String response = HttpClient.request(context,url,0,false,true);
  		result = new RegisterResponse(response);
  		success = result.status.success;
  		title = result.status.message;
    } catch(Exception e) {
    	e.printStackTrace();
    }
    return success;
  }
  //该方法运行在UI线程当中，可以对UI控件进行设置
  @Override
  protected final void onPostExecute(Object result2) {
    if(success) {
       UrlBuilder.loginString = result.loginString;
       String password = result.password;
      // The dialog showing the generated user name and password appears only when the
      // autoreg_silent string resource is empty.
      if(context.getString(R.string.autoreg_silent).equals("") ){
      	new AlertDialog.Builder(context).setIcon(R.drawable.ic_launcher).setTitle(
      			title).setMessage(context.getString(R.string.AutoRegResult) + "：\n\n"+ 
      					context.getString(R.string.txt_UserName) + "：" + result.userName + 
      					context.getString(R.string.txt_UserPwd) + "：" + password + "\n\n" + 
      					context.getString(R.string.AutoRegTips)).show();
      }
      //自动登录
   	  SharedPreferences loginPrefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
   	  SharedPreferences.Editor loginEditor = loginPrefs.edit();
   	  loginEditor.putString("loginstr", result.loginString);
      loginEditor.putString("username",result.userName);
      loginEditor.putString("password",password);
      loginEditor.commit();
      main.loginDone = true;
      ApiClient.log("reg success");
      main.afterLogin(context);
      // The latch is counted down only after loginDone is set and afterLogin has run.
      main.getLatch().countDown();
      ApiClient.log("ZhuiDebug", "latch.countDown()");
    }else{
      main.getHandler().post(new AutoRegisterFailedRunnable(this));
    }
  	super.onPostExecute(result2);
  }
}
