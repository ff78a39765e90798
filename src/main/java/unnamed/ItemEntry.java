package unnamed;

/** CListView's marker row at the end of its item list (ListUpdateTask looks for it). */
public class ItemEntry extends ItemData {
}
