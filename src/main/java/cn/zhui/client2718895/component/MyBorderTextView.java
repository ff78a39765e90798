/*
 * Draws its text, then a stroked rectangle whose width and colour come from the checked and
 * enabled states; setChecked triggers a redraw.
 */
package cn.zhui.client2718895.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.zhui.client2718895.R;

/** A choice tag in a border: blue and thick when checked, grey when it can't be chosen. */
public class MyBorderTextView extends TextView {
    private final Paint paint = new Paint();
    private boolean checked;

    public MyBorderTextView(Context context) {
        this(context, null);
    }

    public MyBorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(checked ? 4 : 2);
        // Disabled wins over checked: a disabled, checked tag gets the disabled colour but keeps
        // the 4-pixel stroke.
        paint.setColor(!isEnabled() ? 0xFFDDDDDD : checked ? getResources().getColor(R.color.BLUE3) : 0xFF999999);
        // Inset 1 pixel; the 4-pixel checked stroke, centred on the path, is partly clipped at the
        // edges.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
    }
}
