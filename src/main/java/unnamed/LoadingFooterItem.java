package unnamed;

/** The "load more" row at the end of a list that has a next page. */
public class LoadingFooterItem extends ListEntry {
    public LoadingFooterItem(String label) {
        this.label = label;
    }
}
