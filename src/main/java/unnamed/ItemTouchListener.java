package unnamed;

/** The press highlight of a generic post-list row (MicroblogAdapter). */
final class ItemTouchListener extends RowTouchListener {
    ItemTouchListener(MicroblogAdapter adapter, int position) {
        super(rowColor(position));
    }
}
