package unnamed;

/** The press highlight of a feed row (FeedAdapter). */
final class FeedTouchListener extends RowTouchListener {
    FeedTouchListener(FeedAdapter adapter, int position) {
        super(rowColor(position));
    }
}
