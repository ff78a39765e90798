package unnamed;

import java.io.Serializable;

/**
 * The content of a detail page: its HTML and, for a post, the post's id, author and picture
 * (post), the post it quotes (attachment, may be absent) and the first pages of its two lists.
 */
public class PageContent implements Serializable {
    public String html = "";
    public String sourceId = "";
    public ListEntry post;
    public ListEntry attachment;
    public DetailList reposts;
    public DetailList comments;
}
