// Replacement of the app's backend (stubs/server): one parsed request (form fields, query, multipart files).
package server;

import com.dranolix.bean.base.Result;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request as the handlers see it: the path, the fields of the query string and of the body
 * (application/x-www-form-urlencoded or multipart/form-data; repeated "key[]" fields keep every
 * value in order) and the uploaded files of a multipart body.
 */
final class Req {

    /** One uploaded multipart file. */
    record Upload(String field, String filename, byte[] bytes) {
    }

    final String method;
    final String path;
    final Store store;
    private final Map<String, List<String>> fields = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();

    Req(String method, String path, String query, String contentType, InputStream body, Store store) throws IOException {
        this.method = method;
        this.path = path;
        this.store = store;
        if (query != null) parseForm(query);
        byte[] bytes = readAll(body);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(contentType);
            if (m.find()) parseMultipart(bytes, m.group(1));
        } else if (bytes.length > 0) {
            parseForm(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---- field access ----

    /** The last value sent for the field, or null when absent. */
    String str(String name) {
        List<String> v = fields.get(name);
        return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
    }

    String str(String name, String def) {
        String v = str(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The field as an int; def when absent, empty or not a number ("3.0" reads as 3). */
    int num(String name, int def) {
        String v = str(name);
        if (v == null || v.isBlank()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double dbl(String name, double def) {
        String v = str(name);
        if (v == null || v.isBlank()) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** All values of an array field, sent as "name[]" (or plain "name"). */
    List<String> list(String name) {
        List<String> out = new ArrayList<>();
        List<String> a = fields.get(name + "[]");
        if (a != null) out.addAll(a);
        List<String> b = fields.get(name);
        if (b != null) out.addAll(b);
        return out;
    }

    /** A field that must be present and not empty. */
    String need(String name, String message) {
        String v = str(name);
        if (v == null || v.isBlank()) throw new Server.Fail(message);
        return v.trim();
    }

    /** The user of the token field; fails with the token-expired code when it is missing or unknown. */
    JsonObject user() {
        JsonObject u = store.userByToken(str("token"));
        if (u == null) throw new Server.Fail(Result.CODE_AUTH_TIMEOUT, "登录已失效，请重新登录");
        return u;
    }

    /** The user of the token field, or null for a guest. */
    JsonObject userOrNull() {
        return store.userByToken(str("token"));
    }

    // ---- parsing ----

    private void add(String k, String v) {
        fields.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) uploads.add(new Upload(name, filename, data));
                else add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
