package cn.zhui.client2718895.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture cell of a grid: square (as high as it is wide) when asked. */
public class MyGridImageView extends ImageView {
    private final boolean square;

    public MyGridImageView(Context context, boolean square) {
        super(context);
        this.square = square;
    }

    public MyGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        square = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
    }
}
