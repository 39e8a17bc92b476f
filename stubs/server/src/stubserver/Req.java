package stubserver;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in backend server (see StubServer). One request: host, path (repeated
 * slashes folded, so "app//user/info" is "app/user/info"), and every parameter the app may send
 * merged into one map: the query string (Retrofit's @Query, Volley's URLs), a JSON body (IfOkNet,
 * Api: its top-level keys; nested objects are kept as JSON text), a form body (HttpClient) and
 * multipart fields (uploads), with the multipart files kept apart.
 */
public final class Req {
    public final HttpExchange ex;
    public final String method, host, path;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public byte[] body = new byte[0];

    /** One multipart file part. */
    public static final class Upload {
        public final String name, fileName, type;
        public final byte[] data;
        Upload(String name, String fileName, String type, byte[] data) {
            this.name = name; this.fileName = fileName; this.type = type; this.data = data;
        }
    }

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod();
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) h = "localhost";
        h = h.toLowerCase();
        if (h.indexOf(':') > 0) h = h.substring(0, h.indexOf(':'));
        host = h;
        path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        form(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            multipart(ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, Object> e : Json.parseObject(text).entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof List) {
                        for (Object o : (List<?>) v) add(e.getKey(), o instanceof String ? (String) o : Json.write(o));
                    } else if (v != null) {
                        add(e.getKey(), v instanceof String ? (String) v : Json.write(v));
                    }
                }
            } catch (IllegalArgumentException bad) {
                // not JSON after all: nothing to merge
            }
        } else if (!text.isEmpty() && (ct.contains("form-urlencoded") || text.contains("="))) {
            form(text);
        }
    }

    private void add(String k, String v) {
        if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void form(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (k.isEmpty()) continue;
            add(dec(k), dec(v));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    private void multipart(String contentType) {
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = headerAttr(head, "name"), fileName = headerAttr(head, "filename"), type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (name != null) {
                if (fileName != null || (type != null && !type.startsWith("text/"))) {
                    String key = name.endsWith("[]") ? name.substring(0, name.length() - 2) : name;
                    files.put(files.containsKey(key) ? key + files.size() : key,
                            new Upload(key, fileName == null ? key : fileName, type == null ? "application/octet-stream" : type, data));
                } else {
                    add(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int k = from; k <= a.length - p.length; k++) {
            for (int j = 0; j < p.length; j++) if (a[k + j] != p[j]) continue outer;
            return k;
        }
        return -1;
    }

    /** The first value of a parameter, or "" when absent. */
    public String str(String k) {
        List<String> v = params.get(k);
        return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0);
    }

    public List<String> all(String k) {
        List<String> v = params.get(k);
        return v == null ? new ArrayList<>() : v;
    }

    public boolean has(String k) { return !str(k).isEmpty(); }

    public int num(String k, int def) {
        try { return Integer.parseInt(str(k).trim()); } catch (NumberFormatException e) { return def; }
    }

    public String header(String k) { return ex.getRequestHeaders().getFirst(k); }

    /** The first non-empty value among several parameter names. */
    public String any(String... keys) {
        for (String k : keys) if (has(k)) return str(k);
        return "";
    }

    /**
     * A password or unionId as the app sends it: the app AES-encrypts these with a 16-character key
     * (ApiSecret of each layer: the first 16 hex digits of an md5). When the value decrypts
     * (AES/ECB or AES/CBC with the key as IV, PKCS5 padding, Base64) under one of the two keys,
     * the clear text is used; otherwise the value is taken as it came.
     */
    public String secret(String k) {
        String v = str(k);
        if (v.isEmpty()) return v;
        byte[] raw;
        try { raw = Base64.getMimeDecoder().decode(v); } catch (IllegalArgumentException e) { return v; }
        if (raw.length == 0 || raw.length % 16 != 0) return v;
        for (String seed : new String[]{"com.zenmelia.app", "YOUR_API_SECRET_KEY"}) {
            byte[] key = md5hex(seed).substring(0, 16).getBytes(StandardCharsets.US_ASCII);
            for (String mode : new String[]{"AES/ECB/PKCS5Padding", "AES/CBC/PKCS5Padding"}) {
                try {
                    Cipher c = Cipher.getInstance(mode);
                    if (mode.contains("CBC")) c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
                    else c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
                    String clear = new String(c.doFinal(raw), StandardCharsets.UTF_8);
                    if (!clear.isEmpty() && clear.chars().allMatch(ch -> ch >= 0x20 && ch != 0xFFFD)) return clear;
                } catch (Exception ignored) {
                    // wrong key or mode: try the next
                }
            }
        }
        return v;
    }

    static String md5hex(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void send(int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        if ("HEAD".equals(method)) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(data); }
        }
        ex.close();
    }

    public void json(Object o) throws IOException {
        send(200, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
    }
}
