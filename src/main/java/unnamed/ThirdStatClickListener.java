package unnamed;

/** A tap on the third counter of a person's header: its action. */
final class ThirdStatClickListener extends DispatchClickListener {
    ThirdStatClickListener(PersonDetailBindTask task, PersonDetailInfo info) {
        super(task.activity, info.thirdStat.action);
    }
}
