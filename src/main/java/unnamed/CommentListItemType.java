package unnamed;

/** The kind of rows a list adapter shows. */
public enum CommentListItemType {
    DEFAULT
}
