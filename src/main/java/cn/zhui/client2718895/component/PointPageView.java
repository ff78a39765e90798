/*
 * Draws one circle per page in a centred row, the current page in white and the rest in
 * translucent black; each setter redraws.
 */
package cn.zhui.client2718895.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of page dots; the dot of the shown page is filled. */
public class PointPageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int pageIndex;

    public PointPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    public void setPageIndex(int index) {
        pageIndex = index;
        invalidate();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height, and each dot gets a slot three radii wide. Height
        // 20, width 100 and 4 pages give r 5, a row 60 wide, and centres at 27.5, 42.5, 57.5 and
        // 72.5.
        float r = getHeight() / 4f;
        float left = (getWidth() - pageCount * r * 3) / 2 + r * 1.5f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == pageIndex ? Color.WHITE : 0x88000000);
            canvas.drawCircle(left + i * r * 3, getHeight() / 2f, r, paint);
        }
    }
}
