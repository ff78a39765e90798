package cn.zhui.client2718895.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ButtonFocusTextColor;
import unnamed.ButtonFocusTextTint;
import unnamed.ButtonTouchTextColor;
import unnamed.ButtonTouchTextTint;

/** A button of a picture and a text (the child tagged "mText"), whose text lights up when pressed. */
public class ImgTxtButton extends LinearLayout {
    public ImgTxtButton(Context context) {
        super(context);
        setFocusable(true);
        setClickable(true);
        setOnFocusChangeListener(new ButtonFocusTextTint(this));
        setOnTouchListener(new ButtonTouchTextTint(this));
    }

    public ImgTxtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
        setOnFocusChangeListener(new ButtonFocusTextColor(this));
        setOnTouchListener(new ButtonTouchTextColor(this));
    }
}
