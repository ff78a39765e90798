package unnamed;

import java.util.ArrayList;

/** The options of a catalog for a value picked before (the /action/Catalog reply). */
public class CatalogResponse {
    public ResponseResult status;
    public ArrayList<CatalogTag> tags = new ArrayList<CatalogTag>();

    public CatalogResponse(String body) throws Exception {
        JsonFields.fill(this, body);
    }
}
