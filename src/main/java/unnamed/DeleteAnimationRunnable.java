package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client2718895.view.WeShopDetailPageView;

final class DeleteAnimationRunnable implements Runnable {
	final DeleteCommentTask task;

	DeleteAnimationRunnable(DeleteCommentTask task) {
		this.task = task;
	}

	public final void run() {
		// Fades the row from opaque to invisible over 500 ms.
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(500L);
		animation.setAnimationListener(new DeleteAnimationListener(this));
		// getChildAt indexes visible rows only. Position 7 with first visible position 5 gives
		// child 2. A row no longer shown has no child to fade, so the comment leaves at once.
		View row = WeShopDetailPageView.getCommentListView(task.parent.adapter.shopView).getChildAt(task.parent.position - WeShopDetailPageView.getCommentListView(task.parent.adapter.shopView).getFirstVisiblePosition());
		if (row != null) row.startAnimation(animation);
		else new DeleteAnimationListener(this).onAnimationEnd(animation);
	}
}
