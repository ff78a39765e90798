package unnamed;

/** A tap on the name of a post's row: the author's action. */
final class NameClickListener extends DispatchClickListener {
    NameClickListener(DetailListAdapter adapter, ListEntry entry) {
        super(adapter.activity, entry.user.action);
    }
}
