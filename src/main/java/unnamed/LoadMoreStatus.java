package unnamed;

/** The "load more" row at the end of CListFullView's post rows while pages remain. */
public class LoadMoreStatus extends ItemData {
}
