package unnamed;

import cn.zhui.client2718895.MyApplication;

/**
 * @file ApplicationInitRunnable.java
 * @purpose Runnable that clears the application's pending flag.
 * @functionality
 * - Calls MyApplication.setPending(application, false)
 */
public final class ApplicationInitRunnable implements java.lang.Runnable{

	@Override
	public final void run() {
		MyApplication.setPending(application, false);
	}
    private MyApplication application;
    
    public ApplicationInitRunnable(MyApplication myapplication)
    {
        application = myapplication;
    }
}
