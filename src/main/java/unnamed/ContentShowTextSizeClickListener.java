/*
 * Saves the text size picked in the dialog and shows the content again at that size.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** The chosen text size (small, normal, big) is kept and the content shown in it. */
final class ContentShowTextSizeClickListener implements DialogInterface.OnClickListener {
    /**
     * Maps the picked item's index to a text appearance: 0 is small, 1 medium and 2 large, so
     * which must stay within these three.
     */
    private static final int[] STYLES = {android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
            android.R.style.TextAppearance_Large};
    private final ContentShowTextSizeMenuListener owner;

    ContentShowTextSizeClickListener(ContentShowTextSizeMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously, so the size is stored before the reload below runs.
        owner.contentView.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit()
                .putInt("txtSize", STYLES[which]).commit();
        owner.contentView.dialog.dismiss();
        new ContentShowLoadDataTask(owner.contentView).run();
    }
}
