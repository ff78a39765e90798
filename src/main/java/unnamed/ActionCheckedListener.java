package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client2718895.view.ActionView;

/** Handles checkbox changes for multi-select, adding/removing tags */
public final class ActionCheckedListener implements CompoundButton.OnCheckedChangeListener {
  private ActionView actionView;
  private ActionEntry item;
  
  /**
   * Sets the view and the item that checkboxes will add or remove items for
   * @param view The view
   * @param entry The item that will have tags added or removed
   */
  public ActionCheckedListener(ActionView view, ActionEntry entry) {
    this.actionView = view;
    this.item = entry;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    // Get the tag
    CatalogTag ct = (CatalogTag)button.getTag();
    if (checked) {
      // If the user just checked an item
      boolean found = false;
      if (ActionView.getCheckedValues(actionView) != null && ActionView.getCheckedValues(actionView).size() > 0) {
        // If we have created StringPairs before
        for (int sp = 0; sp < ActionView.getCheckedValues(actionView).size(); sp++) {
          if (ActionView.getCheckedValues(actionView).get(sp).first.equals(item.id))
            found = true;
          if (ActionView.getCheckedValues(actionView).get(sp).first.equals(item.id) && ("," + ActionView.getCheckedValues(actionView).get(sp).second).indexOf(
              "," + ct.value + ",") < 0) {
            // If we've found the StringPair that is relevant to the action,
            // and this item hasn't yet been selected (a whole value between commas),
            // add the checked tag value to the list of values already checked
            // values, which will be used as the url parameter
            StringPair p = ActionView.getCheckedValues(actionView).get(sp);
            String s = p.second + ct.value + ",";
            p.second = s;
          }
        }
      }
      if (!found) {
        // If no StringPair has yet been defined for this item, create one now
        StringPair p = new StringPair(actionView, item.id, ct.value + ",");
        ActionView.getCheckedValues(actionView).add(p);
      }
    } else {
      // If the user just unchecked an item
      for (int sp = 0; sp < ActionView.getCheckedValues(actionView).size(); sp++) {
        if (ActionView.getCheckedValues(actionView).get(sp).first.equals(item.id) && ("," + ActionView.getCheckedValues(actionView).get(sp).second).indexOf(
            "," + ct.value + ",") >= 0) {
          // When the user unchecks an item, check to see if it's part of
          // the url already, then remove that whole value
          StringPair p = ActionView.getCheckedValues(actionView).get(sp);
          p.second = ("," + p.second).replace("," + ct.value + ",", ",").substring(1);
        }
      }
    }
  }
}
