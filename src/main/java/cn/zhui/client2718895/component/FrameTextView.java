package cn.zhui.client2718895.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ModuleStyle;

/** A text tab in a frame; the selected tab (variant 1) is underlined in the selected colour. */
public class FrameTextView extends TextView {
    private final Paint paint = new Paint();
    private int variant;
    private int inset;

    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
    }

    /** variant 1 the selected tab, 2 the others; inset is the frame's distance from the edge. */
    public void bindStyle(ModuleStyle style, int variant, int inset) {
        this.variant = variant;
        this.inset = inset;
        paint.setColor(variant == 1 ? style.selectedColor : style.textColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
        if (variant == 1) canvas.drawRect(inset, getHeight() - inset - 4, getWidth() - inset, getHeight() - inset, paint);
    }
}
