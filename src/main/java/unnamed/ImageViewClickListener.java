package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2718895.ImageViewDialogActivity;
import cn.zhui.client2718895.view.ActionView;

/** Opens the image view dialog when clicked */
public final class ImageViewClickListener implements View.OnClickListener {
  private ActionView actionView;
  private ActionEntry item;

  /**
   * Constructor for the view listener
   * @param view The view
   * @param entry The item this is a listener for
   */
  public ImageViewClickListener(ActionView view, ActionEntry entry) {
    this.actionView = view;
    this.item = entry;
  }

  @Override
  public final void onClick(View v) {
    // Load up the image view dialog on item click
    Intent intent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
    intent.putExtra("SourceID", item.sourceId);
    ActionView.getActivity(actionView).startActivity(intent);
  }
}
