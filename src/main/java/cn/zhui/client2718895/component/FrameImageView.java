/*
 * Draws the image as usual, then a 2-pixel stroked rectangle over it in a fixed colour.
 */
package cn.zhui.client2718895.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture in a thin frame. */
public class FrameImageView extends ImageView {
    private final Paint paint = new Paint();

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xFFCCCCCC);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by 1 so the 2-pixel stroke, centred on the path, stays inside the view's bounds.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
    }
}
