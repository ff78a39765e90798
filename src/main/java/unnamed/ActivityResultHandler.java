package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client2718895.view.ActionView;

/** Listener that passes activity results on to the action view */
public final class ActivityResultHandler implements ActivityResultListener {
  private ActionView actionView;

  /** Constructor for the handler */
  public ActivityResultHandler(ActionView view) {
    this.actionView = view;
  }
  
  /**
   * Process the activity result, either by copying it to the view's fields
   * or by handing it to the view directly
   * @param requestCode ID of the activity that ran
   * @param resultCode Activity result
   * @param data Optional activity data
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      if (!ActionView.isReady(this.actionView)) {
        ActionView.setRequestCode(this.actionView, requestCode);
        ActionView.setResultCode(this.actionView, resultCode);
        ActionView.setResultData(this.actionView, data);
        ActionView.setPendingResult(this.actionView, Boolean.valueOf(true));
      } else {
        ActionView.setPendingResult(this.actionView, Boolean.valueOf(false));
        this.actionView.handleActivityResult(requestCode, resultCode, data);
      }
    }
  }
}
