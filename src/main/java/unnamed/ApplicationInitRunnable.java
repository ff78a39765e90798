package unnamed;

import cn.zhui.client2718895.MyApplication;

/**
 * Runnable that clears the application's pending flag.
 * - Calls MyApplication.setPending(application, false)
 */
public final class ApplicationInitRunnable implements java.lang.Runnable{

	@Override
	public final void run() {
		MyApplication.setPending(application, false);
	}
    private MyApplication application;
    
    public ApplicationInitRunnable(MyApplication application)
    {
        this.application = application;
    }
}
