package unnamed;

/** The secondary button of a person's header: its action. */
final class SecondaryButtonClickListener extends DispatchClickListener {
    SecondaryButtonClickListener(PersonDetailBindTask task, DetailButtonInfo button) {
        super(task.activity, button.action);
    }
}
