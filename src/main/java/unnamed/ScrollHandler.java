/*
 * Steps a target view's vertical scroll by resending itself a message every 5 ms, subtracting the
 * velocity from the offset each time, until the offset is 0 or scrolling ends.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client2718895.component.MyScrollViewTo;

public final class ScrollHandler extends Handler {
	public ScrollHandler(MyScrollViewTo scrollView) {
		this.scrollView = scrollView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (MyScrollViewTo.getOffset(scrollView) == 0 || !MyScrollViewTo.isScrolling(scrollView))
			return;
		
		MyScrollViewTo.setOffset(scrollView, MyScrollViewTo.getOffset(scrollView) - MyScrollViewTo.getVelocity(scrollView));
		// The velocity is zeroed once the offset crosses zero against its sign; offset -6 with
		// velocity -4 goes to -2, then 2, and stays there.
		if (MyScrollViewTo.getVelocity(scrollView) < 0 && MyScrollViewTo.getOffset(scrollView) > 0 ||
			MyScrollViewTo.getVelocity(scrollView) > 0 && MyScrollViewTo.getOffset(scrollView) < 0)
			MyScrollViewTo.setVelocity(scrollView, 0);
		
		MyScrollViewTo.getTargetView(scrollView).scrollTo(0, MyScrollViewTo.getOffset(scrollView));
		
		this.sendEmptyMessageDelayed(0, 5);
	}
	
	private MyScrollViewTo scrollView;
}
