/*
 * Timer task that posts a what = 1 message to the layout's handler on every tick, so the page
 * change runs on that handler's thread, not the timer's.
 */
package unnamed;

import android.os.Message;

import cn.zhui.client2718895.component.ModulePageLayout;

import java.util.TimerTask;

public final class PageAutoScrollTask extends TimerTask {
	public PageAutoScrollTask(ModulePageLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		layout.handler.sendMessage(message);
	}
	
	private ModulePageLayout layout;
}
