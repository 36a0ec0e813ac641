// Part of the stand-in backend (see Backend.java and ../../README.md).
package backend;

import com.google.gson.JsonArray;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** Images drawn on request (a tile whose colour comes from the id), uploads kept in memory, pages. */
final class Images {
    private Images() {
    }

    static byte[] draw(String id, int width, int height) {
        int w = Math.max(8, Math.min(width <= 0 ? 64 : width, 512));
        int h = Math.max(8, Math.min(height <= 0 ? w : height, 512));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (id.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.drawRect(1, 1, w - 3, h - 3);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Backend.Raw png(String id, int width, int height) {
        return Backend.bytes("image/png", draw(id, width, height));
    }

    static Backend.Raw image(Backend.Req r, String id) {
        byte[] up = r.state.uploads.get(id);
        return up != null ? Backend.bytes("image/jpeg", up) : png(id, r.pi("width", 0), r.pi("height", 0));
    }

    /** Base64 of a PNG for each id (or an SVG naming it). */
    static JsonArray batch(String ids, boolean svg) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                out.add(Base64.getEncoder().encodeToString(!svg ? draw(id, 0, 0) : ("<svg xmlns=\"http://www.w3.org/2000/svg\" "
                        + "width=\"40\" height=\"20\"><text x=\"2\" y=\"15\">" + id.replaceAll("[<>&\"]", "") + "</text></svg>")
                        .getBytes(StandardCharsets.UTF_8)));
            }
        }
        return out;
    }

    /** Stores the uploaded file parts; answers one ImageMeta, or an array of them for a batch. */
    static Object upload(Backend.Req r, boolean batch) {
        JsonArray metas = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            if (f.getValue().length == 0) {
                throw new Backend.Http(400, "empty image");
            }
            String id = r.state.token() + ".jpg";
            r.state.uploads.put(id, f.getValue());
            metas.add(Backend.obj("imageId", id, "id", id, "size", f.getValue().length));
        }
        if (metas.size() == 0) {
            throw new Backend.Http(400, "no image");
        }
        return batch ? metas : metas.get(0);
    }

    /** A resource file from the resources folder beside the seed. */
    static Backend.Raw resource(Backend.Req r, String name) throws Exception {
        File f = new File(new File(r.state.home, "resources"), name.replaceAll("[/\\\\]", ""));
        if (!f.isFile()) {
            throw new Backend.Http(404, "no resource " + name);
        }
        return Backend.bytes("application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    /** An app package to download: a zip holding one entry that names it. */
    static Backend.Raw download(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("name.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Backend.bytes("application/vnd.android.package-archive", out.toByteArray());
    }

    static Backend.Raw page(String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        return Backend.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
