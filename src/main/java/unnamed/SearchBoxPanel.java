/*
 * Inflates the search panel layout and keeps its text input and label in public fields;
 * SearchClickListener reads the input when a search runs.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.ModulePageLayout;

public final class SearchBoxPanel extends LinearLayout {
    public EditText searchInput;
    public TextView label;
    
    public SearchBoxPanel(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.panel_search, this);
        this.searchInput = (EditText)findViewById(R.id.panel_search_input);
        this.label = (TextView)findViewById(R.id.panel_search_label);
    }
}
