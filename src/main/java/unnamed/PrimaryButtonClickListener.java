package unnamed;

/** The primary button of a person's header: its action. */
final class PrimaryButtonClickListener extends DispatchClickListener {
    PrimaryButtonClickListener(PersonDetailBindTask task, DetailButtonInfo button) {
        super(task.activity, button.action);
    }
}
