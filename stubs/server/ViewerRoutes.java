// Part of the replacement server (stubs/server): the pictures that the picture viewer opens by id
// (seed key "viewer": picture id -> file in images/). The viewer makes no call of its own; its
// pictures come through /utility/Image (Images.java), which resolves such an id here.
package server;

import java.util.Map;

final class ViewerRoutes {
    private ViewerRoutes() {}

    /** The file of the picture that src names: a seeded picture id, or else a file name itself. */
    static String pictureFile(ReplacementServer server, String src) {
        Map<String, Object> pictures = ReplacementServer.asMap(ReplacementServer.asMap(server.seed.get("viewer")).get("pictures"));
        Object file = pictures.get(src);
        return file == null ? src : (String) file;
    }
}
