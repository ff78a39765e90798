package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import cn.zhui.client2718895.view.ActionView;

import java.util.ArrayList;

/** Based on spinner/dropdown click events, creates URLs to pull new catalogs based
 * off the values selected in this catalog */
public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener {
  final ActionView actionView;
  
  private ActionField firstItem;
  private ActionField secondItem;
  
  /**
   * Sets up the view and fields to link to
   * @param view View being manipulated
   * @param first The field whose contents will be replaced by the loaded catalog
   * @param second The field whose selected value is sent with the request
   */
  public CatalogSpinnerListener(ActionView view, ActionField first, ActionField second) {
    this.actionView = view;
    this.firstItem = first;
    this.secondItem = second;
  }

  /** Query new content based on the selected spinner item */
  @Override
  public final void onItemSelected(AdapterView<?> itemList, View view, int position, long rowId) {
    try {
      BaseActivity activity = ActionView.getActivity(actionView);
      // ZID of the action
      int zid = ActionView.getActionItem(actionView).zid;
      // ID of the action
      int id = ActionView.getActionItem(actionView).actionId;
      // ID of the first field's catalog
      String catalogId = firstItem.definition.catalogId;
      // Value of the selected item
      String selectedItem = secondItem.tags.get(position).value;
      // Optional source ID
      String scopeId = ActionView.getActionItem(actionView).sourceId;
      // Optional url param for custom parameters
      String urlParam = ActionView.getActionItem(actionView).actionParam;
      ActionItem saveActionItem = ActionView.getActionItem(actionView);
      
      // get the catalog information
      String url = UrlBuilder.getBaseUrl(activity, saveActionItem.host) + 
        "/action/Catalog." + UrlBuilder.pageExtension + "?ActionID=" + id + "&ZID=" + zid + 
        "&CataLogID=" + catalogId + UrlBuilder.getCommonParams(activity);
      if (scopeId != null) {
        url += "&SourceID=" + scopeId;
      }
      if (selectedItem != null) {
        url += "&CataValue=" + selectedItem;
      }
      if (urlParam != null) {
        url += urlParam;
      }
      
      // Get and parse response of the http communication
      CatalogResponse r = new CatalogResponse(HttpClient.request(
        activity, url, saveActionItem.cacheTime, saveActionItem.cacheTime >= 0, false));
      if (!r.status.success) {
        // Display a toast of the error to the user, but do so in the main 
        // thread
        actionView.handler.post(new ToastPostRunnable(this, r.status.message));
      } else {
        
        if (firstItem.view instanceof Spinner) {
          // Build the list of options in the spinner/dropdown/whatever
          // The catalog tag list object represents this view currently, so need to
          // do updates with it
          Spinner spin = (Spinner)firstItem.view;
          int count = r.tags.size();
          // Remove existing stored values and list contents
          firstItem.tags.clear();
          ArrayList<String> listOptions = new ArrayList<String>();
          for (int num = 0; num < count; num++) {
            firstItem.tags.add(r.tags.get(num));
            listOptions.add(r.tags.get(num).name);
          }
          
          ArrayAdapter<String> adapter = 
            new ArrayAdapter<String>(ActionView.getActivity(actionView), R.layout.custom_spinner2, listOptions.toArray(new String[]{}));
          adapter.setDropDownViewResource(R.layout.custom_spinner2);
          spin.setAdapter(adapter);
        }
      }
    } catch(final Exception e) {
      actionView.handler.post(new ErrorToastRunnable(this, e));
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> itemList) {}
}
