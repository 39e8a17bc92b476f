package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stand-in backend server (see StubServer). The in-memory store: named tables of rows
 * (maps with an int "id"), loaded from the seed file; the login tokens; the SMS codes it issued;
 * the marks a user sets on things (like, collect, follow, footmark), and the uploaded files. The
 * server holds one lock over it per request.
 */
public final class Store {
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    public final Map<String, Object> meta;
    /** token or authcode -> user id */
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** "purpose:mobile" -> code */
    private final Map<String, String> sms = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, String> fileTypes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    @SuppressWarnings("unchecked")
    public Store(Path seed) throws java.io.IOException {
        Map<String, Object> root = Json.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        meta = (Map<String, Object>) root.remove("meta");
        for (Map.Entry<String, Object> e : root.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : (List<Object>) e.getValue()) rows.add((Map<String, Object>) o);
            tables.put(e.getKey(), rows);
        }
        for (Map<String, Object> u : t("users")) {
            // the seed accounts come with their session already made, so a test can use them
            if (u.get("token") != null) tokens.put((String) u.get("token"), id(u));
            if (u.get("authCode") != null) tokens.put((String) u.get("authCode"), id(u));
        }
    }

    public List<Map<String, Object>> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public static int id(Map<String, Object> row) { return row == null ? 0 : toInt(row.get("id")); }

    public static int toInt(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try { return o == null ? 0 : Integer.parseInt(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    public Map<String, Object> get(String table, Object id) {
        int n = toInt(id);
        for (Map<String, Object> r : t(table)) if (id(r) == n) return r;
        return null;
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) if (p.test(r)) out.add(r);
        return out;
    }

    public Map<String, Object> first(String table, Predicate<Map<String, Object>> p) {
        for (Map<String, Object> r : t(table)) if (p.test(r)) return r;
        return null;
    }

    /** Adds a row with the next free id and the current time as gmtCreate (when not given). */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        int max = 0;
        for (Map<String, Object> r : t(table)) max = Math.max(max, id(r));
        row.put("id", max + 1);
        row.putIfAbsent("gmtCreate", System.currentTimeMillis());
        t(table).add(row);
        return row;
    }

    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** Newest first (by gmtCreate, then id). */
    public static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> {
            int c = Long.compare(toLong(b.get("gmtCreate")), toLong(a.get("gmtCreate")));
            return c != 0 ? c : Integer.compare(id(b), id(a));
        });
        return out;
    }

    public static long toLong(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try { return o == null ? 0 : Long.parseLong(o.toString().trim()); } catch (NumberFormatException e) { return 0; }
    }

    /** One page (page counted from 1) of a list; an empty list past the end. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        if (size <= 0) size = 10;
        if (page <= 0) page = 1;
        int from = (page - 1) * size;
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static int pages(int total, int size) { return size <= 0 ? 1 : Math.max(1, (total + size - 1) / size); }

    // ---- sessions

    public String newToken(int uid, String prefix) {
        String tok = prefix + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(tok, uid);
        return tok;
    }

    /** The user of a token/authcode, or null when it is unknown. */
    public Map<String, Object> user(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer uid = tokens.get(token);
        return uid == null ? null : get("users", uid);
    }

    public void dropTokens(int uid) { tokens.values().removeIf(v -> v == uid); }

    public void dropToken(String token) { tokens.remove(token); }

    // ---- SMS codes

    /** Issues a fresh 6-digit code for a mobile and purpose; the server prints it (its "SMS gateway"). */
    public String issueSms(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(purpose + ":" + mobile, code);
        System.out.println("[stub-server] SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    public boolean checkSms(String purpose, String mobile, String code) {
        String c = sms.get(purpose + ":" + mobile);
        return c != null && c.equals(code);
    }

    /** The last code issued to a mobile for a purpose (for tests; null when none). */
    public String lastSms(String purpose, String mobile) { return sms.get(purpose + ":" + mobile); }

    public void useSms(String purpose, String mobile) { sms.remove(purpose + ":" + mobile); }

    // ---- marks: like / collect / follow / foot / unlike, per user, kind of thing and id

    public boolean marked(String kind, int uid, String type, Object oid) {
        String o = String.valueOf(oid);
        for (Map<String, Object> m : t("marks")) {
            if (kind.equals(m.get("kind")) && toInt(m.get("uid")) == uid && type.equals(m.get("type")) && o.equals(String.valueOf(m.get("oid")))) return true;
        }
        return false;
    }

    public void mark(String kind, int uid, String type, Object oid, boolean on) {
        String o = String.valueOf(oid);
        t("marks").removeIf(m -> kind.equals(m.get("kind")) && toInt(m.get("uid")) == uid && type.equals(m.get("type")) && o.equals(String.valueOf(m.get("oid"))));
        if (on) insert("marks", row("kind", kind, "uid", uid, "type", type, "oid", o));
    }

    public int markCount(String kind, String type, Object oid) {
        String o = String.valueOf(oid);
        int n = 0;
        for (Map<String, Object> m : t("marks")) if (kind.equals(m.get("kind")) && type.equals(m.get("type")) && o.equals(String.valueOf(m.get("oid")))) n++;
        return n;
    }

    /** Ids (as strings) a user marked, newest first. */
    public List<String> markedBy(String kind, int uid, String type) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> m : newest(t("marks"))) {
            if (kind.equals(m.get("kind")) && toInt(m.get("uid")) == uid && type.equals(m.get("type"))) out.add(String.valueOf(m.get("oid")));
        }
        return out;
    }

    /** Users who marked a thing (e.g. the fans of a user: kind follow, type user), newest first. */
    public List<Integer> markers(String kind, String type, Object oid) {
        String o = String.valueOf(oid);
        List<Integer> out = new ArrayList<>();
        for (Map<String, Object> m : newest(t("marks"))) {
            if (kind.equals(m.get("kind")) && type.equals(m.get("type")) && o.equals(String.valueOf(m.get("oid")))) out.add(toInt(m.get("uid")));
        }
        return out;
    }

    // ---- files

    public String putFile(String name, String type, byte[] data) {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        if (ext.length() > 6 || !ext.matches("\\.[a-z0-9]*")) ext = "";
        String key = "upload/" + Long.toHexString(System.currentTimeMillis()) + Integer.toHexString(random.nextInt(0x10000)) + ext;
        files.put(key, data);
        fileTypes.put(key, type == null ? "application/octet-stream" : type);
        return key;
    }

    public byte[] file(String key) { return files.get(key); }

    public String fileType(String key) { return fileTypes.get(key); }

    public static <T> List<T> reversed(List<T> l) {
        List<T> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }
}
