/*
 * Builds a vertical view of one shipment: setData adds a header line formatted from the carrier
 * and tracking number, then a list with one two-line row per tracking step.
 */
package cn.zhui.client2718895.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2718895.BaseActivity;
import cn.zhui.client2718895.R;
import unnamed.LogisticResult;

/** An order's shipping: the carrier and tracking number, then its steps, newest first. */
public class WeShopLogisticView extends LinearLayout {
    public WeShopLogisticView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Every call appends another header and list below any added before, and the list takes the
     * full width and the remaining height.
     */
    public void setData(BaseActivity activity, LogisticResult result) {
        TextView header = new TextView(activity);
        header.setId(R.id.logistic_header);
        header.setPadding(24, 24, 24, 24);
        header.setText(activity.getString(R.string.logistic_header, result.company, result.number));
        addView(header);
        ListView list = new ListView(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        // Each row is the step's time, a line break, then its text, in the order of result.steps.
        for (LogisticResult.Step step : result.steps) adapter.add(step.time + "\n" + step.text);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
