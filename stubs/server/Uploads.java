// Replacement of the app's backend (stubs/server): file uploads (/api/file/upload, and the Qiniu-style
// upload that the app's Qiniu client is sent to) and GET /files/.. (uploads and seed placeholder images).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Uploaded files go to a temporary directory and are served back at /files/NAME (the URL the
 * upload reply gives, server-relative like the seed's images). A /files/ URL that the seed
 * mentions but that was never uploaded is served as a plain single-colour PNG.
 */
final class Uploads {

    private final Store st;
    private final Path dir;
    private final Supplier<String> base;
    private final Set<String> qiniuTokens = new HashSet<>();

    Uploads(Store st, Supplier<String> base) throws IOException {
        this.st = st;
        this.base = base;
        dir = Files.createTempDirectory("server-files");
        dir.toFile().deleteOnExit();
    }

    /**
     * token + multipart parts "file" or "file0".."fileN": stores each file. Reply data:
     * {"file0":{"url":..},..} in upload order, or [{"url":..},..] when is_array=1.
     */
    Object upload(Req r) throws IOException {
        r.user();
        if (r.uploads.isEmpty()) throw new Server.Fail("请选择文件");
        JsonObject byField = new JsonObject();
        JsonArray array = new JsonArray();
        for (Req.Upload up : r.uploads) {
            String name = UUID.randomUUID().toString().replace("-", "") + extension(up.filename());
            Path f = dir.resolve(name);
            Files.write(f, up.bytes());
            f.toFile().deleteOnExit();
            JsonObject u = new JsonObject();
            u.addProperty("url", "/files/" + name);
            byField.add(up.field(), u);
            array.add(u);
        }
        return "1".equals(r.str("is_array")) ? array : byField;
    }

    /**
     * token: the upload info the app's Qiniu client needs. The upload token has a Qiniu token's
     * form, "accessKey:sign:base64url(put policy)"; its policy names the upload address ("upHost"),
     * where the stand-in in stubs/com/qiniu sends the file. Stored files are served at storageRoot + key.
     */
    Object qiniuInfo(Req r) {
        r.user();
        String upHost = base.get() + "/qiniu/upload";
        String policy = "{\"scope\":\"app\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600)
                + ",\"upHost\":\"" + upHost + "\"}";
        // The middle part is a random string, not a signature: a real Qiniu token carries an
        // HMAC-SHA1 of the encoded policy made with the secret key.
        String token = "server:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        synchronized (qiniuTokens) {
            qiniuTokens.add(token);
        }
        JsonObject info = new JsonObject();
        info.addProperty("storageRoot", base.get() + "/files/");
        info.addProperty("url", upHost);
        info.addProperty("token", token);
        return info;
    }

    /** Multipart token + key + file, as the Qiniu client sends it: stores the file under key. */
    Object qiniuUpload(Req r) throws IOException {
        synchronized (qiniuTokens) {
            // Only membership in this set is checked, not the policy's deadline, unlike Qiniu,
            // which refuses a token past its deadline.
            if (!qiniuTokens.contains(r.str("token"))) throw new Server.Fail("bad token");
        }
        String key = r.str("key");
        if (key == null || !key.matches("[A-Za-z0-9._-]+") || key.contains("..") || r.uploads.isEmpty()) {
            throw new Server.Fail("bad upload");
        }
        Path f = dir.resolve(key);
        Files.write(f, r.uploads.get(0).bytes());
        f.toFile().deleteOnExit();
        JsonObject answer = new JsonObject();
        // Qiniu's upload reply also carries the stored file's hash; this one gives only the key.
        answer.addProperty("key", key);
        return answer;
    }

    /** GET /files/NAME: the uploaded file, else the placeholder PNG of a seed image, else 404. */
    void serve(HttpExchange ex, String path) throws IOException {
        String name = path.substring("/files/".length());
        byte[] body = null;
        String type = "application/octet-stream";
        if (name.matches("[A-Za-z0-9._-]+") && !name.contains("..") && Files.isRegularFile(dir.resolve(name))) {
            body = Files.readAllBytes(dir.resolve(name));
            type = contentType(name);
        } else if (st.seedFiles.contains(path)) {
            body = placeholder(path.hashCode());
            type = "image/png";
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String extension(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
        return ext.matches("[a-z0-9]{1,5}") ? "." + ext : ".bin";
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** A 120×120 PNG of one light colour taken from seed (so different images look different). */
    static byte[] placeholder(int seed) throws IOException {
        int w = 120, h = 120;
        int r = 150 + (seed & 0x5f), g = 150 + ((seed >> 8) & 0x5f), b = 150 + ((seed >> 16) & 0x5f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w]; // filter byte 0, then RGB pixels
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) r;
                row[2 + 3 * x] = (byte) g;
                row[3 + 3 * x] = (byte) b;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, deflate, no filter method, no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
