// Part of the replacement server (stubs/server): serves the pictures that the seed names, from
// images/ beside it, resized to the w x h of the request (0 = any).
package server;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import javax.imageio.ImageIO;

final class Images {
    private Images() {}

    static byte[] render(ReplacementServer server, Map<String, String> params) throws IOException {
        String src = params.getOrDefault("src", "");
        File file = new File(new File(server.folder, "images"), new File(ViewerRoutes.pictureFile(server, src)).getName());
        if (!file.isFile()) throw new IOException("no picture " + src);
        BufferedImage image = ImageIO.read(file);
        int w = Integer.parseInt(params.getOrDefault("w", "0"));
        int h = Integer.parseInt(params.getOrDefault("h", "0"));
        if (w > 0 || h > 0) {
            if (w <= 0) w = image.getWidth() * h / image.getHeight();
            if (h <= 0) h = image.getHeight() * w / image.getWidth();
            BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.drawImage(image, 0, 0, w, h, null);
            g.dispose();
            image = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
