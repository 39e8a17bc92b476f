/*
 * Answers forum-style PHP calls from the shared Store tables and marks, using CmsApi for user
 * lookups and the home feed; the openapi, letters and car catalogue calls are each registered
 * under more than one path. answer runs a handler and turns a Fail, thrown by need, login or must,
 * into one flat row with errcode 1 and the message. openapi dispatches on mod/code, sending
 * picture uploads to pictures first; posts, replies and forwards share the weibo table, told apart
 * by type, totid and roottid. letters picks its action from the c values in the order getnew,
 * send, manage, talk, else the conversation index.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend server (see StubServer). The ax layer's older PHP calls, made with
 * Volley, HttpURLConnection, Apache HttpClient, async-http and OkHttpUtils: the FB openapi
 * (index.php?mod=..&code=..: users, follows, microblog, pictures), the bbsapinew forum calls,
 * the legacy phone registration, the car catalogue (carapi), private letters (api.php?c=..) and
 * the recommended-threads feed. They answer flat JSON: "errcode" 0 on success (errno for the
 * feed), otherwise 1 with the message in "bbsinfo" (and "data" where the screen shows that).
 */
final class OpenApi extends Area {
    static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg, null, false, false); }
    }

    final CmsApi cms;

    OpenApi(Store db, CmsApi cms) {
        super(db);
        this.cms = cms;
        on("/openapi/index.php", this::openapi);
        on("/fb/openapi/index.php", this::openapi);
        on("/bbs/bbsapinew/register.php", this::register);
        forum();
        carport();
        on("/msg/api.php", this::letters);
        on("/api.php", this::letters);
    }

    Object answer(Handler h, Req r) throws Exception {
        try {
            return h.handle(r);
        } catch (Fail f) {
            return row("errcode", 1, "errno", 1, "bbsinfo", f.getMessage(), "data", f.getMessage(), "count", 0);
        }
    }

    static void need(boolean cond, String msg) { if (!cond) throw new Fail(msg); }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = row("errcode", 0);
        m.putAll(row(kv));
        return m;
    }

    Map<String, Object> login(Req r) {
        Map<String, Object> u = member(r.any("authkey", "authcode", "token"));
        need(u != null, "please log in first");
        return u;
    }

    Map<String, Object> viewer(Req r) { return member(r.any("authkey", "authcode", "token")); }

    Map<String, Object> must(String table, Object id, String what) {
        Map<String, Object> x = db.get(table, id);
        need(x != null, what + " not found");
        return x;
    }

    // ---- FB openapi

    Object openapi(Req r) throws Exception {
        String mod = r.str("mod"), code = r.str("code");
        if ("doweibo".equals(mod) && (!r.files.isEmpty() || "addpicmuliti".equals(code))) return pictures(r);
        switch (mod + "/" + code) {
            case "search/user": {
                String q = r.str("username");
                List<Map<String, Object>> all = db.where("users", u -> Store.toInt(u.get("type")) != 0 && matches(q, u.get("username")));
                Map<String, Object> data = new LinkedHashMap<>();
                for (Map<String, Object> u : Store.page(all, r.num("page", 1), r.num("pagesize", 10))) data.put(String.valueOf(Store.id(u)), searchUser(u));
                return ok("count", String.valueOf(all.size()), "data", data);
            }
            case "getuser/base": {
                Map<String, Object> me = viewer(r);
                Map<String, Object> u = must("users", r.has("uid") ? r.str("uid") : String.valueOf(meId(me)), "user");
                return ok("data", row(String.valueOf(Store.id(u)), personal(u, me)));
            }
            case "douser/addfollow":
            case "douser/cancelfollow": {
                Map<String, Object> me = login(r);
                Map<String, Object> u = must("users", r.any("touid", "uid"), "user");
                need(u != me, "you cannot follow yourself");
                boolean add = code.equals("addfollow");
                need(db.marked("follow", Store.id(me), "user", Store.id(u)) != add, add ? "already followed" : "not followed");
                db.mark("follow", Store.id(me), "user", Store.id(u), add);
                return ok("data", add ? "followed " + u.get("username") : "unfollowed " + u.get("username"), "uid", String.valueOf(Store.id(u)));
            }
            case "getuser/fans":
            case "getuser/follow": {
                Map<String, Object> me = viewer(r);
                int uid = r.has("uid") ? Store.toInt(r.str("uid")) : meId(me);
                List<?> ids = code.equals("fans") ? db.markers("follow", "user", uid) : db.markedBy("follow", uid, "user");
                List<Map<String, Object>> all = cms.users(ids);
                Map<String, Object> data = new LinkedHashMap<>();
                for (Map<String, Object> u : Store.page(all, r.num("page", 1), 20)) {
                    int id = Store.id(u);
                    boolean both = db.marked("follow", uid, "user", id) && db.marked("follow", id, "user", uid);
                    data.put(String.valueOf(id), row("uid", String.valueOf(id), "username", str(u.get("username")), "face_small", str(u.get("icon")),
                            "province", str(u.get("resideProvince")), "city", str(u.get("resideCity")), "isboth", both ? "1" : "0"));
                }
                return ok("count", all.size(), "data", data);
            }
            case "getuser/allfollow": {
                Map<String, Object> me = login(r);
                Map<String, Object> data = new LinkedHashMap<>();
                for (Map<String, Object> u : cms.users(db.markedBy("follow", Store.id(me), "user"))) data.put(String.valueOf(Store.id(u)), str(u.get("username")));
                return ok("count", data.size(), "data", data);
            }
            case "getweibo/mylist": {
                Map<String, Object> me = viewer(r);
                int uid = r.has("uid") ? Store.toInt(r.str("uid")) : meId(me);
                List<Map<String, Object>> all = Store.newest(db.where("weibo", w -> Store.toInt(w.get("uid")) == uid && !"reply".equals(w.get("type"))));
                return ok("total", all.size(), "weiboinfo", keyed(Store.page(all, r.num("page", 1), 20)));
            }
            case "getweibo/weibocomment": {
                Map<String, Object> w = must("weibo", r.str("tid"), "post");
                Map<String, Object> v = weibo(w, true);
                v.put("extension", "{}"); // the detail screen reads it as a JSON object (intro, title, photo of a shared topic)
                return ok("weibomain", v);
            }
            case "getweibo/commentlist": {
                int tid = Store.id(must("weibo", r.str("tid"), "post"));
                List<Map<String, Object>> all = Store.newest(db.where("weibo", w -> "reply".equals(w.get("type")) && Store.toInt(w.get("totid")) == tid));
                return ok("total", all.size(), "weiboinfo", keyed(Store.page(all, r.num("page", 1), 20)));
            }
            case "doweibo/add":
            case "doweibo/addforward":
            case "doweibo/addcomment": {
                Map<String, Object> me = login(r);
                String content = r.str("content");
                Map<String, Object> to = code.equals("add") ? null : must("weibo", r.str("tid"), "post");
                need(!content.trim().isEmpty() || code.equals("addforward"), "content is required");
                List<Object> imgs = new ArrayList<>();
                for (String id : r.str("imgid").split("[|,]")) {
                    Map<String, Object> img = id.trim().isEmpty() ? null : db.get("weiboImages", id.trim());
                    if (img != null) imgs.add(img.get("url"));
                }
                int root = to == null ? 0 : Store.toInt(to.get("roottid")) != 0 ? Store.toInt(to.get("roottid")) : Store.id(to);
                Map<String, Object> w = db.insert("weibo", row("uid", Store.id(me), "content", content, "images", imgs,
                        "roottid", code.equals("addforward") ? root : code.equals("addcomment") ? root : 0, "totid", to == null ? 0 : Store.id(to),
                        "type", code.equals("add") ? "first" : code.equals("addforward") ? "forward" : "reply", "from", "app",
                        "jing_lng", r.str("jing_lng"), "wei_lat", r.str("wei_lat"), "locality", r.any("locality", "location")));
                return ok("data", String.valueOf(Store.id(w)), "bbsinfo", "posted");
            }
            case "doweibo/delcontent": {
                Map<String, Object> me = login(r);
                Map<String, Object> w = must("weibo", r.str("tid"), "post");
                need(Store.toInt(w.get("uid")) == Store.id(me), "you can only delete your own posts");
                db.t("weibo").removeIf(x -> x == w || ("reply".equals(x.get("type")) && Store.toInt(x.get("totid")) == Store.id(w)));
                return ok("bbsinfo", "deleted", "data", String.valueOf(Store.id(w)));
            }
            case "dotopic/tag_menu": {
                List<Object> tags = new ArrayList<>();
                for (Map<String, Object> t : Store.page(db.t("weiboTags"), r.num("page", 1), 20)) tags.add(row("id", String.valueOf(Store.id(t)), "name", str(t.get("name"))));
                return ok("count", db.t("weiboTags").size(), "data", tags);
            }
            default:
                throw new Fail("unknown call " + mod + "/" + code);
        }
    }

    /** Pictures for a post: each file stored, answered as data{imgid: {imgid, imgname, imgtp}}. */
    Object pictures(Req r) {
        login(r);
        need(!r.files.isEmpty(), "no picture");
        Map<String, Object> data = new LinkedHashMap<>();
        for (Req.Upload f : r.files.values()) {
            String key = db.putFile(f.fileName, f.type, f.data);
            // the screens show a post's pictures only from this picture host's "./images/" path
            Map<String, Object> img = db.insert("weiboImages", row("url", "http://media.example/./images/" + key));
            String id = String.valueOf(Store.id(img));
            data.put(id, row("imgid", id, "imgname", key, "imgtp", f.type));
        }
        return ok("data", data, "bbsinfo", "uploaded");
    }

    Map<String, Object> keyed(List<Map<String, Object>> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map<String, Object> w : rows) m.put(String.valueOf(Store.id(w)), weibo(w, true));
        return m;
    }

    /** A microblog post: every WeiboBean field, as text; followinfo is the forwarded original. */
    Map<String, Object> weibo(Map<String, Object> w, boolean withRoot) {
        int tid = Store.id(w);
        List<Object> imgs = list(w.get("images"));
        String joined = String.join("|", imgs.stream().map(Object::toString).toArray(String[]::new));
        Map<String, Object> to = db.get("weibo", w.get("totid"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("tid", String.valueOf(tid));
        v.put("uid", str(w.get("uid")));
        v.put("username", name(w.get("uid")));
        v.put("extension", "");
        v.put("content", str(w.get("content")));
        v.put("olink", "");
        v.put("videolink", "");
        v.put("musicurl", "");
        v.put("imageid", "");
        v.put("replys", String.valueOf(db.where("weibo", x -> "reply".equals(x.get("type")) && Store.toInt(x.get("totid")) == tid).size()));
        v.put("forwards", String.valueOf(db.where("weibo", x -> "forward".equals(x.get("type")) && Store.toInt(x.get("roottid")) == tid).size()));
        v.put("roottid", String.valueOf(Store.toInt(w.get("roottid"))));
        v.put("totid", String.valueOf(Store.toInt(w.get("totid"))));
        v.put("touid", to == null ? "0" : str(to.get("uid")));
        v.put("tousername", to == null ? "" : name(to.get("uid")));
        v.put("dateline", dateline(w));
        v.put("from", str(w.get("from")));
        v.put("type", str(w.get("type")));
        v.put("sort", "");
        v.put("sortid", "");
        v.put("cid", "");
        v.put("image_small", joined);
        v.put("image_original", joined);
        v.put("image_small_m", joined);
        v.put("image_original_m", joined);
        v.put("jing_lng", str(w.get("jing_lng")));
        v.put("wei_lat", str(w.get("wei_lat")));
        v.put("locality", str(w.get("locality")));
        v.put("face_small", icon(w.get("uid")));
        v.put("face_original", icon(w.get("uid")));
        Map<String, Object> root = db.get("weibo", w.get("roottid"));
        if (withRoot && root != null) v.put("followinfo", weibo(root, false));
        return v;
    }

    Map<String, Object> searchUser(Map<String, Object> u) {
        int id = Store.id(u);
        return row("uid", String.valueOf(id), "username", str(u.get("username")), "face_small", str(u.get("icon")), "face_original", str(u.get("icon")),
                "province", str(u.get("resideProvince")), "city", str(u.get("resideCity")), "aboutme", str(u.get("desc")), "email", str(u.get("email")),
                "fans_count", String.valueOf(fans(id)), "follow_count", String.valueOf(follows(id)), "album_count", "0",
                "blog_count", String.valueOf(db.where("weibo", w -> Store.toInt(w.get("uid")) == id).size()),
                "image_count", "0", "topic_count", String.valueOf(threadsOf(id).size()));
    }

    Map<String, Object> personal(Map<String, Object> u, Map<String, Object> me) {
        int id = Store.id(u);
        Map<String, Object> v = searchUser(u);
        boolean self = me != null && Store.id(me) == id, friend = me != null && db.marked("follow", Store.id(me), "user", id);
        v.put("is_friend", self ? "0" : friend ? "1" : "2");
        v.put("isbuddy", friend ? "1" : "0");
        v.put("icon", str(u.get("icon")));
        v.put("userface", str(u.get("icon")));
        v.put("nickname", str(u.get("username")));
        v.put("gender", str(u.get("sex")));
        v.put("bbsposts", String.valueOf(threadsOf(id).size()));
        v.put("isnew", "0");
        v.put("is_shangjia", "0");
        return v;
    }

    // ---- legacy phone registration (register.php?type=phone&step=1..3)

    Object register(Req r) {
        String mobile = r.str("telphone");
        switch (r.num("step", 0)) {
            case 1:
                need(mobile.matches("1\\d{10}"), "invalid mobile number");
                need(cms.byMobile(mobile) == null, "mobile already registered");
                db.issueSms("reg", mobile);
                return ok("bbsinfo", "code sent");
            case 2:
                need(db.checkSms("reg", mobile, r.str("telcode")), "wrong or expired verification code");
                return ok("bbsinfo", "code accepted");
            case 3: {
                need(db.checkSms("reg", mobile, r.str("telcode")), "wrong or expired verification code");
                String name = r.str("username");
                need(!name.isEmpty() && r.has("password"), "user name and password are required");
                need(cms.byName(name) == null, "user name already taken");
                need(cms.byMobile(mobile) == null, "mobile already registered");
                Map<String, Object> u = db.insert("users", row("username", name, "password", r.secret("password"), "mobile", mobile,
                        "email", r.str("email"), "type", 1, "icon", "", "level", 1, "point", 0, "grouptitle", "Rookie", "medalImages", new ArrayList<>()));
                db.useSms("reg", mobile);
                return ok("bbsinfo", "registered", "uid", String.valueOf(Store.id(u)));
            }
            default:
                throw new Fail("unknown step");
        }
    }

    // ---- bbsapinew forum calls and the recommended feed

    private void forum() {
        on("/bbs/bbsapinew/getforumsbycategory.php", r -> {
            Map<String, Object> me = viewer(r);
            String type = r.str("categorytype");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> z : db.t("zones")) {
                if (!type.isEmpty() && !type.equals(str(z.get("categoryType")))) continue;
                int gid = Store.id(z);
                List<Object> sub = new ArrayList<>();
                for (Map<String, Object> b : db.where("boards", b -> Store.toInt(b.get("zone")) == gid)) {
                    sub.add(row("fid", String.valueOf(Store.id(b)), "name", str(b.get("name")), "icon", str(b.get("icon")),
                            "isfavorite", db.marked("collect", meId(me), "block", Store.id(b)) ? "1" : "0", "sub", new ArrayList<>()));
                }
                out.add(row("gid", String.valueOf(gid), "name", str(z.get("name")), "icon", str(z.get("icon")), "sub", sub));
            }
            return ok("tagupdate", 0, "forum_keyes_update", "", "bbsinfo", out);
        });
        on("/bbs/bbsapinew/favoritesforums.php", r -> {
            Map<String, Object> me = login(r);
            if ("add".equals(r.str("action"))) {
                Map<String, Object> b = must("boards", r.str("fid"), "board");
                need(!db.marked("collect", Store.id(me), "block", Store.id(b)), "already in your favourites");
                db.mark("collect", Store.id(me), "block", Store.id(b), true);
                return ok("bbsinfo", "added");
            }
            List<Object> out = new ArrayList<>();
            for (String fid : db.markedBy("collect", Store.id(me), "block")) {
                Map<String, Object> b = db.get("boards", fid);
                if (b != null) out.add(row("fid", fid, "name", str(b.get("name")), "icon", str(b.get("icon")), "issub", 0,
                        "postcount", String.valueOf(db.where("threads", t -> Store.toInt(t.get("fid")) == Store.id(b)).size())));
            }
            return ok("bbsinfo", out);
        });
        on("/bbs/bbsapinew/delfavorites.php", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> b = must("boards", r.any("delid", "fid"), "board");
            need(db.marked("collect", Store.id(me), "block", Store.id(b)), "not in your favourites");
            db.mark("collect", Store.id(me), "block", Store.id(b), false);
            return ok("bbsinfo", "removed");
        });
        on("/bbs/bbsapinew/addfavoritesthread.php", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> t = must("threads", r.str("tid"), "thread");
            need(!db.marked("collect", Store.id(me), "thread", Store.id(t)), "already in your favourites");
            db.mark("collect", Store.id(me), "thread", Store.id(t), true);
            return ok("bbsinfo", "added");
        });
        on("/bbs/bbsapinew/delfavoritesthread.php", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> t = must("threads", r.any("delid", "tid"), "thread");
            need(db.marked("collect", Store.id(me), "thread", Store.id(t)), "not in your favourites");
            db.mark("collect", Store.id(me), "thread", Store.id(t), false);
            return ok("bbsinfo", "removed");
        });
        on("/bbs/bbsapinew/cmsappgetranking.php", r -> {
            Map<String, Object> me = viewer(r);
            String type = r.str("type");
            List<Object> out = new ArrayList<>();
            if ("1".equals(type) || type.isEmpty()) {
                List<Map<String, Object>> ts = new ArrayList<>(db.t("threads"));
                ts.sort((a, b) -> Store.toInt(b.get("views")) - Store.toInt(a.get("views")));
                for (Map<String, Object> t : ts) {
                    out.add(row("id", String.valueOf(Store.id(t)), "title", str(t.get("title")), "icon", icon(t.get("uid")),
                            "num", String.valueOf(commentCount("thread", Store.id(t))), "isfavorite", db.marked("collect", meId(me), "thread", Store.id(t)) ? "1" : "0"));
                }
            } else {
                boolean cars = "2".equals(type);
                List<Map<String, Object>> bs = db.where("boards", b -> {
                    Map<String, Object> z = db.get("zones", b.get("zone"));
                    return z != null && "chexing".equals(z.get("categoryType")) == cars;
                });
                bs.sort((a, b) -> posts(Store.id(b)) - posts(Store.id(a)));
                for (Map<String, Object> b : bs) {
                    out.add(row("id", String.valueOf(Store.id(b)), "title", str(b.get("name")), "icon", str(b.get("icon")),
                            "num", String.valueOf(posts(Store.id(b))), "isfavorite", db.marked("collect", meId(me), "block", Store.id(b)) ? "1" : "0"));
                }
            }
            return ok("bbsinfo", out);
        });
        on("/bbs/bbsapinew/getappmythread.php", r -> {
            Map<String, Object> me = login(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : Store.newest(threadsOf(Store.id(me)))) {
                Map<String, Object> b = db.get("boards", t.get("fid"));
                out.add(row("tid", String.valueOf(Store.id(t)), "subject", str(t.get("title")), "dateline", dateline(t), "forumname", b == null ? "" : str(b.get("name"))));
            }
            return ok("bbsinfo", out);
        });
        on("/cms_web/ajax.php?newstwo", r -> {
            int size = r.num("pagesize", 10);
            List<Map<String, Object>> all = cms.threads(0, 1);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : Store.page(all, r.num("page", 1), size)) {
                Map<String, Object> b = db.get("boards", t.get("fid"));
                List<Object> photos = list(t.get("images")).isEmpty() ? List.of(icon(t.get("uid"))) : list(t.get("images"));
                out.add(row("id", String.valueOf(Store.id(t)), "tid", String.valueOf(Store.id(t)), "title", str(t.get("title")),
                        "stitle", excerpt(str(t.get("content")), 40), "photo", photos, "photosize", String.valueOf(photos.size()), "type", "3",
                        "classid", "", "channelid", "", "channel_name", "", "publishtime", dateline(t), "comment", String.valueOf(commentCount("thread", Store.id(t))),
                        "likes", String.valueOf(db.markCount("like", "thread", Store.id(t))), "shownum", String.valueOf(Store.toInt(t.get("views"))),
                        "bbsfid", str(t.get("fid")), "forumname", b == null ? "" : str(b.get("name")), "app", "1", "business", "", "storeid", ""));
            }
            return row("errno", 0, "errdesc", "", "pages", Store.pages(all.size(), size), "app", out, "bbsinfo", out);
        });
    }

    int posts(int fid) {
        int n = 0;
        for (Map<String, Object> t : db.where("threads", t -> Store.toInt(t.get("fid")) == fid)) n += 1 + commentCount("thread", Store.id(t));
        return n;
    }

    // ---- car catalogue

    void carport() {
        String[] bases = {"/carport/carapi/", "/carapi/"};
        for (String base : bases) {
            on(base + "getcaralllist.php", r -> {
                List<Object> out = new ArrayList<>();
                List<Map<String, Object>> brands = new ArrayList<>(db.t("brands"));
                brands.sort((a, b) -> str(a.get("fwords")).compareTo(str(b.get("fwords"))));
                for (Map<String, Object> b : brands) out.add(brand(b));
                return ok("carlist", out, "count", out.size());
            });
            on(base + "getrecommendseries.php", r -> seriesList(r, db.where("series", s -> Store.toInt(s.get("recommend")) == 1), "listinfo", 20));
            on(base + "getserieslist.php", r -> {
                String words = r.str("words");
                Map<String, Object> b = db.first("brands", x -> words.equals(x.get("words")) || words.equals(x.get("name")) || words.equals(String.valueOf(Store.id(x))));
                need(b != null, "brand not found");
                return seriesList(r, db.where("series", s -> Store.toInt(s.get("brand")) == Store.id(b)), "series", 100);
            });
            on(base + "getsearchlist.php", r -> {
                String q = r.str("words");
                return seriesList(r, db.where("series", s -> {
                    Map<String, Object> b = db.get("brands", s.get("brand"));
                    return matches(q, s.get("name"), s.get("words"), b == null ? "" : b.get("name"));
                }), "series", 10);
            });
            on(base + "getsortserieslist.php", r -> {
                @SuppressWarnings("unchecked") Map<String, Object> filters = (Map<String, Object>) db.meta.get("carFilters");
                List<Map<String, Object>> rows = db.where("series", s -> {
                    Map<String, Object> b = db.get("brands", s.get("brand"));
                    for (String f : new String[]{"type", "price", "country", "size"}) {
                        int pick = r.num(f, 0);
                        List<Object> opts = list(filters.get(f));
                        if (pick <= 0 || pick > opts.size()) continue;
                        Object opt = opts.get(pick - 1);
                        if (f.equals("price")) {
                            List<Object> range = list(opt);
                            double min = price(s, true);
                            if (min < Store.toInt(range.get(0)) || min >= Store.toInt(range.get(1))) return false;
                        } else if (!str(opt).equals(str(f.equals("country") ? (b == null ? "" : b.get("area")) : s.get(f)))) {
                            return false;
                        }
                    }
                    return true;
                });
                return seriesList(r, rows, "listinfo", 20);
            });
            on(base + "getmodelinfobycid.php", r -> {
                String cid = r.str("cid");
                List<Map<String, Object>> models = db.where("models", m -> cid.equals(String.valueOf(Store.id(m))));
                if (models.isEmpty()) models = db.where("models", m -> cid.equals(String.valueOf(Store.toInt(m.get("series")))));
                need(!models.isEmpty(), "no such model");
                return ok("info", spec(models), "count", models.size());
            });
            on(base + "getmodelalllist.php", r -> {
                // the models of one series ("words"), or all; "cid" is what the spec sheet asks with
                Map<String, Object> only = r.has("words") ? series(r.str("words")) : null;
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> m : db.t("models")) {
                    if (only != null && Store.toInt(m.get("series")) != Store.id(only)) continue;
                    out.add(row("id", String.valueOf(Store.id(m)), "cid", String.valueOf(Store.id(m)), "name", str(m.get("name")), "price", str(m.get("price")),
                            "sid", str(m.get("series")), "year", str(m.get("year")), "status", str(m.get("status"))));
                }
                return ok("model", out, "count", out.size());
            });
            on(base + "getnewslist.php", r -> {
                Map<String, Object> s = series(r.str("words"));
                List<Object> out = new ArrayList<>();
                List<Map<String, Object>> all = Store.newest(db.where("carNews", n -> Store.toInt(n.get("series")) == Store.id(s)));
                for (Map<String, Object> n : Store.page(all, r.num("page", 1), r.num("pagesize", 20))) {
                    out.add(row("id", String.valueOf(Store.id(n)), "title", str(n.get("title")), "stitle", str(n.get("stitle")),
                            "description", str(n.get("description")), "photo", str(n.get("photo")), "url", str(n.get("url")),
                            "publishtime", dateline(n)));
                }
                return ok("news", out, "count", all.size());
            });
            on(base + "getphotolist.php", r -> {
                Map<String, Object> s = series(r.str("words"));
                int type = r.num("type", 0);
                List<Map<String, Object>> all = db.where("carPhotos", p -> Store.toInt(p.get("series")) == Store.id(s) && (type == 0 || Store.toInt(p.get("type")) == type));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> p : Store.page(all, r.num("page", 1), r.num("pagesize", 18))) {
                    out.add(row("id", String.valueOf(Store.id(p)), "name", str(p.get("name")), "photourl", str(p.get("photourl")), "type", String.valueOf(type)));
                }
                return ok("photo", out, "count", all.size());
            });
        }
    }

    Map<String, Object> series(String words) {
        Map<String, Object> s = db.first("series", x -> words.equals(x.get("words")) || words.equals(x.get("name")) || words.equals(String.valueOf(Store.id(x))));
        need(s != null, "series not found");
        return s;
    }

    double price(Map<String, Object> s, boolean min) {
        double best = min ? Double.MAX_VALUE : 0;
        for (Map<String, Object> m : db.where("models", m -> Store.toInt(m.get("series")) == Store.id(s))) {
            double p;
            try { p = Double.parseDouble(str(m.get("price"))); } catch (NumberFormatException e) { continue; }
            best = min ? Math.min(best, p) : Math.max(best, p);
        }
        return best == Double.MAX_VALUE ? 0 : best;
    }

    /** CarTypeBean of a brand. */
    Map<String, Object> brand(Map<String, Object> b) {
        int id = Store.id(b);
        List<Map<String, Object>> ss = db.where("series", s -> Store.toInt(s.get("brand")) == id);
        return row("id", String.valueOf(id), "name", str(b.get("name")), "fwords", str(b.get("fwords")), "words", str(b.get("words")),
                "nwords", str(b.get("name")), "photo", str(b.get("photo")), "pid", "0", "groupid", str(b.get("groupid")), "type", "brand",
                "area", str(b.get("area")), "carfrom", str(b.get("carfrom")), "carnum", String.valueOf(ss.size()), "content", "",
                "picnum", String.valueOf(db.where("carPhotos", p -> ss.stream().anyMatch(s -> Store.id(s) == Store.toInt(p.get("series")))).size()),
                "price", "", "price_range", "", "series_price_min", "", "series_price_max", "", "size", "", "url", "");
    }

    /** CarSeriesBean / CarResultBean of a series. */
    Map<String, Object> seriesView(Map<String, Object> s) {
        int id = Store.id(s);
        Map<String, Object> b = db.get("brands", s.get("brand"));
        String lo = String.format("%.2f", price(s, true)), hi = String.format("%.2f", price(s, false));
        // the series' price range in yuan (the seed's model prices are in ten thousands): the car screens divide by 10000
        String loYuan = String.valueOf(Math.round(price(s, true) * 10000)), hiYuan = String.valueOf(Math.round(price(s, false) * 10000));
        return row("id", String.valueOf(id), "name", str(s.get("name")), "words", str(s.get("words")), "photo", str(s.get("photo")),
                "fid", str(s.get("fid")), "size", str(s.get("size")), "type", str(s.get("type")), "pid", b == null ? "0" : String.valueOf(Store.id(b)),
                "brand", b == null ? "" : str(b.get("name")), "area", b == null ? "" : str(b.get("area")), "carfrom", b == null ? "" : str(b.get("carfrom")),
                "series_price_min", loYuan, "series_price_max", hiYuan, "price_range", lo + "-" + hi,
                "carnum", String.valueOf(db.where("models", m -> Store.toInt(m.get("series")) == id).size()));
    }

    Object seriesList(Req r, List<Map<String, Object>> rows, String key, int defSize) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : Store.page(rows, r.num("page", 1), r.num("pagesize", defSize))) out.add(seriesView(s));
        return ok(key, out, "count", rows.size());
    }

    /** CarportConfigBean: every spec key as a list with one value per model ("-" when unknown). */
    Map<String, Object> spec(List<Map<String, Object>> models) {
        Map<String, Object> info = new LinkedHashMap<>();
        String[] plain = {"id", "name", "price", "bid", "sid", "cid", "market_status", "status", "updatetime"};
        for (String k : plain) info.put(k, new ArrayList<>());
        for (Object k : list(db.meta.get("specKeys"))) info.put(str(k), new ArrayList<>());
        for (Map<String, Object> m : models) {
            Map<String, Object> s = db.get("series", m.get("series"));
            Map<String, Object> b = s == null ? null : db.get("brands", s.get("brand"));
            @SuppressWarnings("unchecked") Map<String, Object> sp = m.get("spec") instanceof Map ? (Map<String, Object>) m.get("spec") : row();
            String[] vals = {String.valueOf(Store.id(m)), str(m.get("name")), str(m.get("price")), b == null ? "" : String.valueOf(Store.id(b)),
                    s == null ? "" : String.valueOf(Store.id(s)), String.valueOf(Store.id(m)), str(m.get("status")), str(m.get("status")), str(m.get("year"))};
            for (int k = 0; k < plain.length; k++) add(info, plain[k], vals[k]);
            for (Object k : list(db.meta.get("specKeys"))) {
                String key = str(k);
                String v = sp.containsKey(key) ? str(sp.get(key))
                        : key.equals("c_pp") && b != null ? str(b.get("name"))
                        : key.equals("c_ssnf") ? str(m.get("year"))
                        : key.equals("c_cms") ? str(m.get("name")) : "-";
                add(info, key, v);
            }
        }
        return info;
    }

    @SuppressWarnings("unchecked")
    static void add(Map<String, Object> m, String k, String v) { ((List<Object>) m.get(k)).add(v); }

    // ---- private letters (api.php?c=index|talk|send|manage)

    Object letters(Req r) {
        List<String> cs = r.all("c");
        Map<String, Object> me = member(r.any("authcode", "authkey", "token"));
        if (me == null) return row("errcode", 1, "errno", 1, "errmsg", "please log in first", "bbsinfo", "please log in first", "number", 0);
        int uid = Store.id(me);
        if (cs.contains("getnew")) {
            return ok("number", db.where("letters", l -> Store.toInt(l.get("to")) == uid && Store.toInt(l.get("read")) == 0).size());
        }
        if (cs.contains("send")) {
            Map<String, Object> to = db.get("users", r.str("touid"));
            if (to == null && r.has("toname")) to = cms.byName(r.str("toname"));
            need(to != null, "no such user");
            need(Store.id(to) != uid, "you cannot write to yourself");
            need(!r.str("content").trim().isEmpty(), "content is required");
            Map<String, Object> l = db.insert("letters", row("from", uid, "to", Store.id(to), "message", r.str("content"), "read", 0));
            return ok("data", String.valueOf(Store.id(l)), "bbsinfo", "sent");
        }
        if (cs.contains("manage")) {
            int peer = Store.toInt(r.str("uid"));
            int n = db.t("letters").size();
            db.t("letters").removeIf(l -> conversation(l, uid, peer));
            need(db.t("letters").size() < n, "no such conversation");
            return ok("bbsinfo", "deleted");
        }
        if (cs.contains("talk")) {
            int peer = Store.toInt(r.str("touid"));
            List<Map<String, Object>> all = Store.newest(db.where("letters", l -> conversation(l, uid, peer)));
            List<Map<String, Object>> p = Store.page(all, r.num("page", 1), 20);
            for (Map<String, Object> l : all) if (Store.toInt(l.get("to")) == uid) l.put("read", 1);
            Map<String, Object> out = row("errno", 0, "errmsg", "", "errcode", 0, "number", all.size());
            if (!p.isEmpty()) {
                List<Object> info = new ArrayList<>();
                for (Map<String, Object> l : p) {
                    info.add(row("new_id", String.valueOf(Store.id(l)), "from_uid", str(l.get("from")), "to_uid", str(l.get("to")),
                            "from_username", name(l.get("from")), "to_username", name(l.get("to")), "date_now", dateline(l),
                            "msg_message", str(l.get("message")), "face_small", icon(l.get("from"))));
                }
                out.put("info", info);
            }
            return out;
        }
        // c=index: one row per conversation, newest first
        Map<Integer, Map<String, Object>> latest = new LinkedHashMap<>();
        for (Map<String, Object> l : Store.newest(db.where("letters", l -> Store.toInt(l.get("from")) == uid || Store.toInt(l.get("to")) == uid))) {
            int peer = Store.toInt(l.get("from")) == uid ? Store.toInt(l.get("to")) : Store.toInt(l.get("from"));
            latest.putIfAbsent(peer, l);
        }
        List<Object> info = new ArrayList<>();
        for (Map<String, Object> l : Store.page(new ArrayList<>(latest.values()), r.num("page", 1), 20)) {
            int from = Store.toInt(l.get("from")), to = Store.toInt(l.get("to"));
            int peer = from == uid ? to : from;
            int unread = db.where("letters", x -> Store.toInt(x.get("from")) == peer && Store.toInt(x.get("to")) == uid && Store.toInt(x.get("read")) == 0).size();
            info.add(row("new_id", String.valueOf(Store.id(l)), "nid", String.valueOf(peer), "from_uid", String.valueOf(from), "to_uid", String.valueOf(to),
                    "date_now", dateline(l), "is_del", "0", "from_username", name(from), "to_username", name(to), "idtype", "",
                    "fromunread", "0", "tounrean", String.valueOf(unread), "zt", unread > 0 ? "0" : "1",
                    "from_message", str(l.get("message")), "to_message", str(l.get("message")), "lng", "", "lat", ""));
        }
        return ok("number", latest.size(), "info", info);
    }

    static boolean conversation(Map<String, Object> l, int a, int b) {
        int f = Store.toInt(l.get("from")), t = Store.toInt(l.get("to"));
        return (f == a && t == b) || (f == b && t == a);
    }
}
