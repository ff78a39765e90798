/*
 * Finishes a comment deletion once the fade ends. It removes the comment from the adapter's list,
 * refreshes the page's comment adapter, and swaps the list for the no_comment empty view when no
 * comments remain.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.WeShopDetailPageView;

final class DeleteAnimationListener implements Animation.AnimationListener {
    private DeleteAnimationRunnable runnable;

    DeleteAnimationListener(DeleteAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onAnimationEnd(Animation animation) {
        // Removal waits for the end of the animation, so the row stays in place while it fades.
        runnable.task.parent.adapter.items.remove(runnable.task.parent.item);
        WeShopDetailPageView.getCommentAdapter(runnable.task.parent.adapter.shopView).notifyDataSetChanged();

        // This check runs after removal, so deleting the last comment leaves size 0 and shows the
        // empty layout.
        if (runnable.task.parent.adapter.items.size() <= 0) {
            WeShopDetailPageView.getCommentListView(runnable.task.parent.adapter.shopView).setVisibility(View.GONE);
            WeShopDetailPageView.getEmptyLayout(runnable.task.parent.adapter.shopView).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getEmptyTextView(runnable.task.parent.adapter.shopView).setText(R.string.no_comment);
        }
    }

    public final void onAnimationRepeat(Animation animation) {}

    public final void onAnimationStart(Animation animation) {}
}
