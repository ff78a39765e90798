package unnamed;

/** A tap on the avatar of a post's row: the author's action. */
final class AvatarClickListener extends DispatchClickListener {
    AvatarClickListener(DetailListAdapter adapter, ListEntry entry) {
        super(adapter.activity, entry.user.action);
    }
}
