package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend server (see StubServer). What the per-area handlers share: the
 * route table, the store, and the facts every answer is computed from (who a user is, how many
 * likes, comments and fans a thing has, times in the forms the two app layers read).
 */
abstract class Area {
    interface Handler { Object handle(Req r) throws Exception; }

    final Store db;
    final Map<String, Handler> routes = new LinkedHashMap<>();

    Area(Store db) { this.db = db; }

    void on(String path, Handler h) { routes.put(path, h); }

    Handler find(String path) { return routes.get(path); }

    // ---- users

    Map<String, Object> user(Object uid) { return db.get("users", uid); }

    String name(Object uid) {
        Map<String, Object> u = user(uid);
        return u == null ? "" : str(u.get("username"));
    }

    String icon(Object uid) {
        Map<String, Object> u = user(uid);
        return u == null ? "" : str(u.get("icon"));
    }

    /** A registered (not visitor) user of a token, or null. */
    Map<String, Object> member(String token) {
        Map<String, Object> u = db.user(token);
        return u == null || Store.toInt(u.get("type")) == 0 ? null : u;
    }

    int meId(Map<String, Object> me) { return me == null ? 0 : Store.id(me); }

    int fans(int uid) { return db.markCount("follow", "user", uid); }

    int follows(int uid) { return db.markedBy("follow", uid, "user").size(); }

    int friends(int uid) {
        int n = 0;
        for (String o : db.markedBy("follow", uid, "user")) if (db.marked("follow", Store.toInt(o), "user", uid)) n++;
        return n;
    }

    List<Map<String, Object>> newsOf(int uid) { return db.where("news", n -> Store.toInt(n.get("uid")) == uid); }

    List<Map<String, Object>> threadsOf(int uid) { return db.where("threads", t -> Store.toInt(t.get("uid")) == uid); }

    List<Map<String, Object>> videosOf(int uid) { return db.where("videos", v -> Store.toInt(v.get("uid")) == uid); }

    /** Likes a user's articles and videos received. */
    int likesOf(int uid) {
        int n = 0;
        for (Map<String, Object> x : newsOf(uid)) n += db.markCount("like", "news", Store.id(x));
        for (Map<String, Object> x : videosOf(uid)) n += db.markCount("like", "video", Store.id(x));
        return n;
    }

    // ---- comments

    List<Map<String, Object>> comments(String target, Object oid, boolean topOnly) {
        int o = Store.toInt(oid);
        List<Map<String, Object>> l = db.where("comments", c -> target.equals(c.get("target")) && Store.toInt(c.get("oid")) == o
                && (!topOnly || Store.toInt(c.get("pid")) == 0));
        return l;
    }

    int commentCount(String target, Object oid) { return comments(target, oid, false).size(); }

    List<Map<String, Object>> replies(Object commentId) {
        int p = Store.toInt(commentId);
        return db.where("comments", c -> Store.toInt(c.get("pid")) == p);
    }

    /** The replies to a comment and, below them, the replies to those replies: the comment's whole thread. */
    List<Map<String, Object>> thread(Object commentId) {
        List<Map<String, Object>> all = new ArrayList<>(replies(commentId));
        for (int k = 0; k < all.size(); k++) all.addAll(replies(Store.id(all.get(k))));
        return all;
    }

    /** Oldest first (comment threads read top-down). */
    static List<Map<String, Object>> oldest(List<Map<String, Object>> rows) { return Store.reversed(Store.newest(rows)); }

    // ---- values

    static String str(Object o) { return o == null ? "" : o.toString(); }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    static long time(Map<String, Object> row) { return Store.toLong(row.get("gmtCreate")); }

    static String fmt(long ms, String pattern) { return new SimpleDateFormat(pattern).format(new Date(ms)); }

    static String dateTime(Map<String, Object> row) { return fmt(time(row), "yyyy-MM-dd HH:mm:ss"); }

    /** Unix seconds as text, the "dateline" of the older PHP calls. */
    static String dateline(Map<String, Object> row) { return String.valueOf(time(row) / 1000); }

    static String plain(String html) { return html == null ? "" : html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim(); }

    static String excerpt(String html, int max) {
        String p = plain(html);
        return p.length() <= max ? p : p.substring(0, max);
    }

    static boolean matches(String keyword, Object... fields) {
        String k = keyword.trim().toLowerCase();
        if (k.isEmpty()) return false;
        for (Object f : fields) if (f != null && plain(f.toString()).toLowerCase().contains(k)) return true;
        return false;
    }

    static Map<String, Object> row(Object... kv) { return Store.row(kv); }

    static String firstImage(Map<String, Object> row) {
        List<Object> imgs = list(row.get("images"));
        return imgs.isEmpty() ? "" : str(imgs.get(0));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> video(Map<String, Object> news) {
        return news.get("video") instanceof Map ? (Map<String, Object>) news.get("video") : null;
    }
}
