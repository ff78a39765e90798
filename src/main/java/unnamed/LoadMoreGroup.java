package unnamed;

/** The "load more" row at the end of CListFullView's feed rows while pages remain. */
public class LoadMoreGroup extends GridItem {
}
