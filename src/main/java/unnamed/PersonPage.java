package unnamed;

import java.io.Serializable;

/** The page of a person: its body (header and rows). */
public class PersonPage implements Serializable {
    public PersonDetailData body;
}
