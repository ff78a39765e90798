package unnamed;

import cn.zhui.client2718895.R;

/** The press highlight of a post row (MicroblogAdapter), whose colour is fixed. */
final class MicroblogTouchListener extends RowTouchListener {
    MicroblogTouchListener(MicroblogAdapter adapter) {
        super(R.color.city_row);
    }
}
