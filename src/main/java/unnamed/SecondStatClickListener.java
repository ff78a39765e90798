package unnamed;

/** A tap on the second counter of a person's header: its action. */
final class SecondStatClickListener extends DispatchClickListener {
    SecondStatClickListener(PersonDetailBindTask task, PersonDetailInfo info) {
        super(task.activity, info.secondStat.action);
    }
}
