package unnamed;

/** CListView's marker row at the end of its grid item list (ListUpdateTask looks for it). */
public class TipEntry extends GridItem {
}
