package unnamed;

/** The "more" button under a person's rows: the list's more action. */
final class MoreClickListener extends DispatchClickListener {
    MoreClickListener(PersonDetailBindTask task, DetailListInfo list) {
        super(task.activity, list.moreAction);
    }
}
