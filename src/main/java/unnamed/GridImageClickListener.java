package unnamed;

/** A picture cell of CListGridView's image grid: runs the item's first action. */
final class GridImageClickListener extends SingleActionClickListener {
    GridImageClickListener(GridImageAdapter adapter, ItemData item) {
        super(adapter.activity, item.actions);
    }
}
