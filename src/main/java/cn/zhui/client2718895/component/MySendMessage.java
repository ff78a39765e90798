/*
 * A horizontal row holding an edit box that takes the spare width and a send button whose click
 * listener is given this view. Static getters expose the box, the input method manager fetched at
 * construction and the listener from setSendListener, for code that holds only this view.
 */
package cn.zhui.client2718895.component;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client2718895.R;
import unnamed.MessageSendClickListener;

/** A text box with a send button: the button hands the text to the send listener. */
public class MySendMessage extends LinearLayout {
    /** Sends what the box holds. */
    public interface SendListener {
        void onSend();
    }

    private final EditText input;
    private final InputMethodManager inputMethodManager;
    /**
     * Null until setSendListener is called.
     */
    private SendListener sendListener;

    public MySendMessage(Context context) {
        super(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        input = new EditText(context);
        // Fixed ids let findViewById reach the box and the button from an enclosing view.
        input.setId(R.id.send_input);
        input.setHint(R.string.send_hint);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(R.id.send_button);
        send.setText(R.string.send);
        // The click goes to a listener object that holds this view, not to a method of this class.
        send.setOnClickListener(new MessageSendClickListener(this));
        addView(send);
    }

    public void setSendListener(SendListener listener) {
        sendListener = listener;
    }

    public static SendListener getSendListener(MySendMessage view) {
        return view.sendListener;
    }

    public static InputMethodManager getInputMethodManager(MySendMessage view) {
        return view.inputMethodManager;
    }

    public static EditText getInputView(MySendMessage view) {
        return view.input;
    }
}
