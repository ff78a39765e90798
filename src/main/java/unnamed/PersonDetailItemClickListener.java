package unnamed;

/** A tap on a row of a person's page: the row's action. */
final class PersonDetailItemClickListener extends DispatchClickListener {
    PersonDetailItemClickListener(PersonDetailAdapter adapter, PersonItem item) {
        super(adapter.activity, item.action);
    }
}
