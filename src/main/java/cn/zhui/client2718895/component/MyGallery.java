package cn.zhui.client2718895.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The gallery of a module page panel, which its auto-scroll tasks move from their own thread. */
public class MyGallery extends Gallery {
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollToNext() {
        post(new Runnable() {
            public void run() {
                if (getSelectedItemPosition() < getCount() - 1) setSelection(getSelectedItemPosition() + 1, true);
            }
        });
    }

    public void scrollToPrevious() {
        post(new Runnable() {
            public void run() {
                if (getSelectedItemPosition() > 0) setSelection(getSelectedItemPosition() - 1, true);
            }
        });
    }
}
