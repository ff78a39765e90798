package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** One row of a server list: its title, description, icon and the actions it runs. */
public class ItemData implements Serializable {
    public String title = "";
    public String description = "";
    public String iconUrl = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public String remark = "";
    // a picture of the row that opens in the picture viewer, and a grid cell's picture
    public String imageSourceId = "";
    public String imageUrl = "";
    // a post row's own block (type 2), null on generic rows
    public Custom custom;

    /** A post row's kind (2 = post) and content. */
    public static class Custom implements Serializable {
        public int type;
        public PostContent content;
    }

    /** A post: its texts, author picture, picture, counters and the post it quotes (or null). */
    public static class PostContent implements Serializable {
        public String title = "";
        public String subtitle = "";
        public String summary = "";
        public String avatarUrl = "";
        public String imageUrl = "";
        public int forwardCount;
        public int commentCount;
        public Quoted quoted;
    }

    /** The quoted post: its author, text and picture. */
    public static class Quoted implements Serializable {
        public String author = "";
        public String text = "";
        public String imageUrl = "";
    }
    // what a shake drew: 11 red packet, 12 post, 18 ad, 19 failed; its details by type
    public int type;
    public Detail detail;
    // a place on a map: its coordinates and card
    public Content content;

    public static class Content implements Serializable {
        public MapEntry entry;
    }

    /** A place (latitude and longitude in decimal degrees, "" when unknown) and its map card. */
    public static class MapEntry implements Serializable {
        public String latitude = "";
        public String longitude = "";
        public String title = "";
        public String description = "";
        public String address = "";
        public String phone = "";
        public String imageUrl = "";
    }

    public static class Detail implements Serializable {
        public RedPacket redPacket;
        public Post post;
        public Ad ad;
    }

    public static class RedPacket implements Serializable {
        public String imageUrl = "";
        public String title = "";
        public String validDate = "";
    }

    public static class Post implements Serializable {
        public String avatarUrl = "";
        public String author = "";
        public String content = "";
        public String imageUrl = "";
    }

    public static class Ad implements Serializable {
        public String imageUrl = "";
        public String title = "";
        public String description = "";
        public String note = "";
        public boolean positive;
    }
}
