package unnamed;

import java.io.Serializable;

/** A person's page: the header and the list of rows below it (either may be absent). */
public class PersonDetailData implements Serializable {
    public Header header;
    public DetailListInfo list;

    /** The person and the header's two buttons (each may be absent). */
    public static class Header implements Serializable {
        public PersonDetailInfo info;
        public DetailButtonInfo primaryButton;
        public DetailButtonInfo secondaryButton;
    }
}
