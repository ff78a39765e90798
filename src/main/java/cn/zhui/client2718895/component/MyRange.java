/*
 * A horizontal count picker built in code: a "-" button, a number-only field that starts at 1 and
 * takes the spare width, and a "+" button. One click handler serves both buttons and keeps each
 * step between 1 and the cap from setMax. Static getters expose the field, the cap and the stored
 * listener.
 */
package cn.zhui.client2718895.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.RangeTextWatcher;
import unnamed.SeekBarListener2;

/** A count picker: "-", the count typed in (1 to max, at most five digits), "+". */
public class MyRange extends LinearLayout implements View.OnClickListener {
    private final EditText input;
    private final Button minus;
    /**
     * Default cap 99999, the largest five-digit count.
     */
    private int max = 99999;
    private SeekBarListener2 listener;

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(this);
        addView(minus);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText("1");
        input.addTextChangedListener(new RangeTextWatcher(this));
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(this);
        addView(plus);
    }

    public void onClick(View button) {
        // Only the minus button steps down. An empty field reads as 0, so "+" gives 1, and "-" on
        // 1 stays at 1 through the floor.
        int value = Math.max(1, getValue() + (button == minus ? -1 : 1));
        // A step past the cap changes nothing: with max 5 and the count at 5, "+" computes 6 and
        // the text stays "5".
        if (value <= max) input.setText(String.valueOf(value));
    }

    /** The count; 0 while the field is empty. */
    public int getValue() {
        try {
            return Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Caps the count; a count above the cap comes down to it. */
    public void setMax(int max) {
        this.max = max;
        if (getValue() > max) input.setText(String.valueOf(max));
    }

    public void setListener(SeekBarListener2 listener) {
        this.listener = listener;
    }

    public static EditText getInput(MyRange range) {
        return range.input;
    }

    public static int getMax(MyRange range) {
        return range.max;
    }

    public static SeekBarListener2 getListener(MyRange range) {
        return range.listener;
    }
}
