package unnamed;

/** A tap on the first counter of a person's header: its action. */
final class FirstStatClickListener extends DispatchClickListener {
    FirstStatClickListener(PersonDetailBindTask task, PersonDetailInfo info) {
        super(task.activity, info.firstStat.action);
    }
}
