package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client2718895.view.ActionView;

/** Copies values in form views to the provided bundle */
public final class ActionBundleSaver implements BundleWriter {
  private ActionView actionView;
  
  /**
   * Sets the view
   * @param view The view
   */
  public ActionBundleSaver(ActionView view) {
    this.actionView = view;
  }

  /** Copy the values of the view's fields to the provided bundle */
  @Override
  public final void write(Bundle b) {
    // Go through all fields/views, store their values keyed by the id of
    // the field definition
    for (ActionField af : ActionView.getFields(actionView)) {
      if (af.view instanceof EditText) {
        b.putString(af.definition.id, ((EditText)af.view).getText().toString());
      } else if (af.view instanceof Spinner) {
        b.putInt(af.definition.id, ((Spinner)af.view).getSelectedItemPosition());
      }
    }
  }
}
