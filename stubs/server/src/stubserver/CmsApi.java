package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the stand-in backend server (see StubServer). The zenmelia layer's backend: the Retrofit
 * calls under Constant.BASE_URL (https://cms.backend.example/api/, paths "app/..."), all POST with
 * @Query parameters, answered in the envelope {"recode","msg","data"}; lists as data.dataList
 * (an empty list means no more data), single things as data.info. Also the home banner of
 * https://enroll-api.example/site/banner ({"rspInfo","rspData"}) and the editor upload
 * ({"body":{"fileName"}}).
 *
 * recode: 200 success; 10001 no such user (or WeChat unionId not bound); 10002 wrong password;
 * 10003 wrong or expired SMS code; 10004 mobile or user name already taken; 10005 unknown token;
 * 10006 a visitor token where a user login is needed; 10007 no such item; 10008 missing or bad
 * parameters; 10009 not allowed (someone else's comment, video, ...).
 */
final class CmsApi extends Area {
    static final int OK = 200, NO_USER = 10001, BAD_PASSWORD = 10002, BAD_CODE = 10003, TAKEN = 10004,
            BAD_TOKEN = 10005, NEED_LOGIN = 10006, NOT_FOUND = 10007, BAD_PARAMS = 10008, NOT_ALLOWED = 10009;

    /** Thrown by a handler to answer with an error envelope. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    CmsApi(Store db) {
        super(db);
        users();
        me();
        news();
        forum();
        video();
        media();
        system();
    }

    Object answer(Handler h, Req r) throws Exception {
        try {
            return h.handle(r);
        } catch (Fail f) {
            return row("recode", f.code, "msg", f.getMessage(), "data", row());
        }
    }

    // ---- envelopes and checks

    static Map<String, Object> ok(Object data) { return row("recode", OK, "msg", "success", "data", data == null ? row() : data); }

    static Map<String, Object> info(Object info) { return ok(row("info", info)); }

    static Map<String, Object> list(List<?> rows) { return ok(row("dataList", rows, "total", rows.size())); }

    /** One page of rows as data.dataList, data.total = the number of rows on all pages. */
    static Map<String, Object> paged(List<Map<String, Object>> all, Req r, int defSize, Function<Map<String, Object>, Object> view) {
        int size = r.num("pageSize", defSize);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : Store.page(all, r.num("page", 1), size)) out.add(view.apply(x));
        return ok(row("dataList", out, "total", all.size()));
    }

    static void need(boolean cond, int code, String msg) { if (!cond) throw new Fail(code, msg); }

    /** The logged-in (non-visitor) user of the request's token. */
    Map<String, Object> login(Req r) {
        Map<String, Object> u = db.user(r.str("token"));
        need(u != null, BAD_TOKEN, "login expired, please log in again");
        need(Store.toInt(u.get("type")) != 0, NEED_LOGIN, "please log in first");
        return u;
    }

    /** The user of the token (visitor or not), or null. */
    Map<String, Object> viewer(Req r) { return db.user(r.str("token")); }

    Map<String, Object> must(String table, Object id, String what) {
        Map<String, Object> x = db.get(table, id);
        need(x != null, NOT_FOUND, what + " not found");
        return x;
    }

    static String objType(int type) { return type == 1 ? "news" : type == 3 ? "thread" : "video"; }

    // ---- views

    Map<String, Object> userView(Map<String, Object> u, Map<String, Object> viewer) {
        int id = Store.id(u);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("uid", id);
        v.put("userId", id);
        for (String k : new String[]{"username", "type", "icon", "sex", "birthday", "resideProvince", "resideCity", "desc", "introduce", "backgroundImg", "level", "point", "grouptitle", "email"}) {
            v.put(k, u.get(k) == null ? "" : u.get(k));
        }
        v.put("name", str(u.get("username")));
        v.put("mobile", viewer != null && Store.id(viewer) == id ? str(u.get("mobile")) : "");
        v.put("medalImages", list(u.get("medalImages")));
        v.put("fansNum", fans(id));
        v.put("followNum", follows(id));
        v.put("friendNum", friends(id));
        v.put("likeNum", likesOf(id));
        v.put("newsNum", newsOf(id).size());
        v.put("forumNum", threadsOf(id).size());
        v.put("videoNum", videosOf(id).size());
        v.put("blockNum", db.markedBy("collect", id, "block").size());
        boolean media = Store.toInt(u.get("type")) == 2;
        v.put("mediaName", media ? str(u.get("username")) : "");
        v.put("mediaIcon", media ? str(u.get("icon")) : "");
        v.put("mediaTabName", str(u.get("tabName")));
        v.put("tabName", tabId(u));
        v.put("isCollect", viewer != null && db.marked("follow", Store.id(viewer), "user", id) ? 1 : 0);
        v.put("isPush", u.get("isPush") == null ? 1 : u.get("isPush"));
        return v;
    }

    /** The id of the media class named by the user's tabName (Media.tabName is that id), 0 for none. */
    int tabId(Map<String, Object> u) {
        for (Map<String, Object> c : db.t("mediaClassify")) if (str(c.get("name")).equals(str(u.get("tabName")))) return Store.id(c);
        return 0;
    }

    Map<String, Object> mediaView(Map<String, Object> u, Map<String, Object> viewer) {
        Map<String, Object> v = userView(u, viewer);
        v.put("name", str(u.get("username")));
        // Media.tabName is the label code (an int; the app applies with 1), read through BaseConfig.getMediaLabel
        v.put("tabName", u.get("tabCode") == null ? 1 : Store.toInt(u.get("tabCode")));
        return v;
    }

    /** The author fields the list items of every kind carry. */
    void author(Map<String, Object> v, Object uid) {
        Map<String, Object> u = user(uid);
        if (u == null) u = row();
        int id = Store.id(u);
        v.put("uid", id);
        v.put("userId", id);
        v.put("username", str(u.get("username")));
        v.put("author", str(u.get("username")));
        v.put("publisher", id);
        v.put("icon", str(u.get("icon")));
        v.put("level", Store.toInt(u.get("level")));
        v.put("point", Store.toInt(u.get("point")));
        v.put("grouptitle", str(u.get("grouptitle")));
        v.put("medalImages", list(u.get("medalImages")));
        v.put("mediaTabName", str(u.get("tabName")));
        v.put("publisherType", Store.toInt(u.get("type")));
        v.put("forumNum", threadsOf(id).size());
        v.put("newsNum", newsOf(id).size());
        v.put("fansNum", fans(id));
    }

    List<Object> likeList(String type, Object oid) {
        List<Object> out = new ArrayList<>();
        for (Integer uid : db.markers("like", type, oid)) {
            if (out.size() == 6) break;
            out.add(row("icon", icon(uid), "uid", uid));
        }
        return out;
    }

    /** A length written "mm:ss" (or "hh:mm:ss") in milliseconds, as NewsImg.duration holds it. */
    static long millis(String length) {
        long s = 0;
        for (String part : length.split(":")) s = s * 60 + (part.trim().isEmpty() ? 0 : Long.parseLong(part.trim()));
        return s * 1000;
    }

    List<Object> imgList(Map<String, Object> x) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> vid = video(x);
        if (vid != null) {
            out.add(row("url", str(vid.get("url")), "thumUrl", str(vid.get("image")), "type", 2, "duration", millis(str(vid.get("duration")))));
            return out;
        }
        for (Object img : list(x.get("images"))) out.add(row("url", str(img), "thumUrl", str(img), "type", 1, "duration", 0));
        return out;
    }

    Map<String, Object> newsView(Map<String, Object> n, Map<String, Object> viewer) {
        int id = Store.id(n), me = meId(viewer);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("title", str(n.get("title")));
        v.put("description", str(n.get("description")));
        v.put("content", str(n.get("content")));
        v.put("type", Store.toInt(n.get("type")));
        v.put("modelType", Store.toInt(n.get("modelType")));
        author(v, n.get("uid"));
        v.put("address", str(n.get("address")));
        v.put("classify", Store.toInt(n.get("classify")));
        v.put("commentNum", commentCount("news", id));
        v.put("likeNum", db.markCount("like", "news", id));
        v.put("view", Store.toInt(n.get("view")));
        v.put("isLike", db.marked("like", me, "news", id) ? 1 : 0);
        v.put("isCollect", db.marked("collect", me, "news", id) ? 1 : 0);
        v.put("userCollect", db.marked("follow", me, "user", n.get("uid")) ? 1 : 0);
        v.put("gmtCreateLong", time(n));
        v.put("imgList", imgList(n));
        v.put("likeList", likeList("news", id));
        List<Object> cl = new ArrayList<>();
        for (Map<String, Object> c : Store.page(Store.newest(comments("news", id, true)), 1, 2)) cl.add(commentView(c, viewer));
        v.put("commentList", cl);
        return v;
    }

    Map<String, Object> commentView(Map<String, Object> c, Map<String, Object> viewer) {
        int id = Store.id(c);
        Map<String, Object> v = new LinkedHashMap<>();
        Map<String, Object> u = user(c.get("uid"));
        if (u == null) u = row();
        Map<String, Object> parent = db.get("comments", c.get("pid"));
        Map<String, Object> pu = parent == null ? row() : user(parent.get("uid"));
        if (pu == null) pu = row();
        v.put("id", id);
        v.put("commentId", Store.id(u)); // the commenter (NewsComment/VideoComment.commentId is a user id)
        v.put("newsId", Store.toInt(c.get("oid")));
        v.put("newsIdStr", str(c.get("oid")));
        v.put("tid", Store.toInt(c.get("oid")));
        v.put("pid", Store.toInt(c.get("pid")));
        v.put("replyId", Store.id(pu)); // the user replied to, like replyUid/replyName
        v.put("firstPid", id);
        v.put("content", str(c.get("content")));
        v.put("likeNum", db.markCount("like", "comment", id));
        v.put("replyNum", thread(id).size());
        v.put("gmtCreateLong", time(c));
        v.put("gmtModifiedLong", time(c));
        v.put("isDelete", 0);
        v.put("isForbid", 0);
        v.put("isLike", db.marked("like", meId(viewer), "comment", id) ? 1 : 0);
        v.put("userId", Store.id(u));
        v.put("uid", Store.id(u));
        v.put("commentUid", Store.id(u));
        v.put("commentName", str(u.get("username")));
        v.put("commentIcon", str(u.get("icon")));
        v.put("commentType", Store.toInt(u.get("type")));
        v.put("commentLevel", Store.toInt(u.get("level")));
        v.put("commentPoint", Store.toInt(u.get("point")));
        v.put("commentGroupTitle", str(u.get("grouptitle")));
        v.put("commentForumNum", threadsOf(Store.id(u)).size());
        v.put("commentFansNum", fans(Store.id(u)));
        v.put("commentMediaTabName", str(u.get("tabName")));
        v.put("commentMedalImages", list(u.get("medalImages")));
        v.put("replyUid", Store.id(pu));
        v.put("replyName", str(pu.get("username")));
        v.put("replyIcon", str(pu.get("icon")));
        v.put("replyType", Store.toInt(pu.get("type")));
        v.put("replyContent", parent == null ? "" : str(parent.get("content")));
        // the forum comment reads the author under the plain names
        v.put("username", str(u.get("username")));
        v.put("icon", str(u.get("icon")));
        v.put("level", Store.toInt(u.get("level")));
        v.put("point", Store.toInt(u.get("point")));
        v.put("grouptitle", str(u.get("grouptitle")));
        v.put("forumNum", threadsOf(Store.id(u)).size());
        v.put("medalImages", list(u.get("medalImages")));
        v.put("imgList", imgList(c));
        return v;
    }

    Map<String, Object> videoView(Map<String, Object> x, Map<String, Object> viewer) {
        int id = Store.id(x), me = meId(viewer);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        author(v, x.get("uid"));
        v.put("name", name(x.get("uid")));
        v.put("title", str(x.get("title")));
        v.put("coverUrl", str(x.get("cover")));
        v.put("mediaUrl", str(x.get("url")));
        v.put("width", Store.toInt(x.get("width")));
        v.put("height", Store.toInt(x.get("height")));
        v.put("view", Store.toInt(x.get("view")));
        v.put("likeNum", db.markCount("like", "video", id));
        v.put("commentNum", commentCount("video", id));
        v.put("shareNum", Store.toInt(x.get("shareNum")));
        v.put("isLike", db.marked("like", me, "video", id) ? 1 : 0);
        v.put("isCollect", db.marked("collect", me, "video", id) ? 1 : 0);
        v.put("isFollow", db.marked("follow", me, "user", x.get("uid")) ? 1 : 0);
        // the app reads Video.type as the author's user type (2 = self-media: the author is opened by userId)
        v.put("type", Store.toInt(v.get("publisherType")));
        v.put("childName", str(x.get("childName")));
        v.put("gmtCreateLong", time(x));
        return v;
    }

    Map<String, Object> blockView(Map<String, Object> b, Map<String, Object> viewer) {
        int fid = Store.id(b);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", fid);
        v.put("fid", String.valueOf(fid));
        v.put("name", str(b.get("name")));
        v.put("forumName", str(b.get("name")));
        v.put("icon", str(b.get("icon")));
        v.put("forumBackground", str(b.get("forumBackground")));
        v.put("description", str(b.get("description")));
        v.put("moderators", list(b.get("moderators")));
        v.put("isFavorite", db.marked("collect", meId(viewer), "block", fid) ? 1 : 0);
        v.put("threads", db.where("threads", t -> Store.toInt(t.get("fid")) == fid).size());
        v.put("sub", new ArrayList<>());
        return v;
    }

    /** A zone with its boards: CategoryForumBean {gid,name,icon,forumBackground,fup,type,isFavorite,sub[]}. */
    Map<String, Object> zoneView(Map<String, Object> z, Map<String, Object> viewer) {
        int gid = Store.id(z);
        List<Object> sub = new ArrayList<>();
        for (Map<String, Object> b : db.where("boards", b -> Store.toInt(b.get("zone")) == gid)) sub.add(blockView(b, viewer));
        return row("id", gid, "gid", gid, "name", str(z.get("name")), "icon", str(z.get("icon")), "forumBackground", str(z.get("forumBackground")),
                "fup", 0, "type", str(z.get("categoryType")), "isFavorite", 0, "moderators", new ArrayList<>(), "sub", sub);
    }

    Map<String, Object> forumView(Map<String, Object> t, Map<String, Object> viewer) {
        int tid = Store.id(t), me = meId(viewer);
        Map<String, Object> board = db.get("boards", t.get("fid"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", tid);
        v.put("tid", String.valueOf(tid));
        v.put("fid", str(t.get("fid")));
        v.put("title", str(t.get("title")));
        v.put("description", excerpt(str(t.get("content")), 80));
        v.put("content", str(t.get("content")));
        author(v, t.get("uid"));
        v.put("forumName", board == null ? "" : str(board.get("name")));
        v.put("tabName", board == null ? "" : str(board.get("name")));
        v.put("imgList", imgList(t));
        v.put("commentNum", commentCount("thread", tid));
        v.put("likeNum", db.markCount("like", "thread", tid));
        v.put("view", Store.toInt(t.get("views")));
        v.put("gmtCreateLong", time(t));
        v.put("gmtModifiedLong", time(t));
        v.put("gmtCreateStr", fmt(time(t), "yyyy-MM-dd HH:mm"));
        v.put("isLike", db.marked("like", me, "thread", tid) ? 1 : 0);
        v.put("isFavorite", db.marked("collect", me, "thread", tid) ? "1" : "0");
        v.put("isCollect", db.marked("collect", me, "thread", tid) ? 1 : 0);
        v.put("digest", Store.toInt(t.get("digest")));
        v.put("displayOrder", Store.toInt(t.get("displayOrder")));
        v.put("special", Store.toInt(t.get("special")));
        v.put("typeState", str(t.get("typeState")));
        v.put("areaInfo", str(t.get("areaInfo")));
        v.put("menuId", Store.toInt(t.get("menuId")));
        v.put("firstPid", String.valueOf(tid));
        v.put("shareTitle", str(t.get("title")));
        v.put("shareLink", "http://bbs.sharesite.example/thread_" + tid + "_1_1.html");
        boolean mod = board != null && viewer != null && list(board.get("moderators")).contains(viewer.get("username"));
        boolean own = me != 0 && me == Store.toInt(t.get("uid"));
        v.put("allowList", List.of(row("allowDigestThread", mod ? 1 : 0, "allowDeleteThread", mod || own ? 1 : 0, "allowRate", mod ? 1 : 0)));
        v.put("likeList", likeList("thread", tid));
        List<Object> cl = new ArrayList<>();
        for (Map<String, Object> c : Store.page(Store.newest(comments("thread", tid, true)), 1, 2)) cl.add(commentView(c, viewer));
        v.put("commentList", cl);
        return v;
    }

    Map<String, Object> topicView(Map<String, Object> t) {
        int id = Store.id(t);
        List<Object> icons = new ArrayList<>();
        for (Map<String, Object> n : db.where("news", n -> Store.toInt(n.get("topic")) == id)) {
            String ic = icon(n.get("uid"));
            if (!icons.contains(ic) && icons.size() < 5) icons.add(ic);
        }
        return row("id", id, "title", str(t.get("title")), "cover", str(t.get("cover")), "desc", str(t.get("desc")), "iconList", icons,
                "newsNum", db.where("news", n -> Store.toInt(n.get("topic")) == id).size());
    }

    /** A "my comments" row: the commented thing's fields, with the comment as content and idExtra. */
    Map<String, Object> myCommentView(Map<String, Object> c, Map<String, Object> viewer) {
        String target = str(c.get("target"));
        Map<String, Object> thing = db.get(target.equals("thread") ? "threads" : target.equals("video") ? "videos" : "news", c.get("oid"));
        Map<String, Object> v = thing == null ? new LinkedHashMap<>()
                : target.equals("thread") ? forumView(thing, viewer) : target.equals("video") ? videoView(thing, viewer) : newsView(thing, viewer);
        v.put("idExtra", Store.id(c));
        v.put("content", str(c.get("content")));
        v.put("gmtCreateLong", time(c));
        if (thing == null) v.put("title", "");
        return v;
    }

    // ---- sessions

    Map<String, Object> loggedIn(Map<String, Object> u, Req r) {
        if (r.has("registrationId")) u.put("registrationId", r.str("registrationId"));
        Map<String, Object> v = userView(u, u);
        String token = db.newToken(Store.id(u), "t");
        v.put("token", token);
        v.put("authCode", db.newToken(Store.id(u), "a"));
        return info(v);
    }

    Map<String, Object> byMobile(String mobile) {
        return mobile.isEmpty() ? null : db.first("users", u -> mobile.equals(u.get("mobile")) && Store.toInt(u.get("type")) != 0);
    }

    Map<String, Object> byName(String name) {
        return name.isEmpty() ? null : db.first("users", u -> name.equals(u.get("username")) && Store.toInt(u.get("type")) != 0);
    }

    void checkCode(String purpose, Req r) {
        need(r.has("mobile") && r.has("code"), BAD_PARAMS, "mobile and code are required");
        need(db.checkSms(purpose, r.str("mobile"), r.str("code")), BAD_CODE, "wrong or expired verification code");
    }

    Map<String, Object> newUser(Req r, int type) {
        String name = r.any("username", "name"), mobile = r.str("mobile");
        need(!name.isEmpty() && !mobile.isEmpty(), BAD_PARAMS, "user name and mobile are required");
        need(byName(name) == null, TAKEN, "user name already taken");
        need(byMobile(mobile) == null, TAKEN, "mobile already registered");
        return db.insert("users", row("username", name, "password", r.secret("password"), "mobile", mobile, "type", type, "icon", "",
                "sex", "0", "birthday", "", "resideProvince", "", "resideCity", "", "desc", "", "introduce", "", "backgroundImg", "",
                "level", 1, "point", 0, "grouptitle", "Rookie", "medalImages", new ArrayList<>()));
    }

    private void users() {
        on("app/user/visitor/login", r -> {
            Map<String, Object> u = db.insert("users", row("type", 0, "icon", "", "level", 0, "point", 0));
            u.put("username", "visitor" + Store.id(u));
            String token = db.newToken(Store.id(u), "v");
            // the app's visitor type is 3 (BaseConfig / BaseActivity TYPE_VISITOR); stored as 0 here
            return info(row("id", Store.id(u), "uid", Store.id(u), "token", token, "username", u.get("username"), "type", 3));
        });
        on("app/user/base/info", r -> {
            Map<String, Object> u = viewer(r);
            need(u != null, BAD_TOKEN, "login expired, please log in again");
            return ok(userView(u, u));
        });
        on("app/autoLogin", r -> {
            Map<String, Object> u = viewer(r);
            need(u != null, BAD_TOKEN, "login expired, please log in again");
            Map<String, Object> v = userView(u, u);
            v.put("token", r.str("token"));
            return info(v);
        });
        on("app/user/bind/registrationId", r -> {
            Map<String, Object> u = viewer(r);
            need(u != null, BAD_TOKEN, "login expired, please log in again");
            u.put("registrationId", r.str("registrationId"));
            return info(userView(u, u));
        });
        on("app/user/login", r -> {
            String name = r.str("username");
            Map<String, Object> u = byName(name);
            if (u == null) u = byMobile(name);
            need(u != null, NO_USER, "user does not exist");
            need(str(u.get("password")).equals(r.secret("password")), BAD_PASSWORD, "wrong password");
            return loggedIn(u, r);
        });
        on("app/user/fast/login/sms", r -> {
            need(byMobile(r.str("mobile")) != null, NO_USER, "user does not exist");
            return sms("fast", r);
        });
        on("app/user/fast/login", r -> {
            checkCode("fast", r);
            Map<String, Object> u = byMobile(r.str("mobile"));
            need(u != null, NO_USER, "this mobile has no account yet, please register");
            db.useSms("fast", r.str("mobile"));
            return loggedIn(u, r);
        });
        on("app/user/register/sms", r -> {
            need(byMobile(r.str("mobile")) == null, TAKEN, "mobile already registered");
            return sms("reg", r);
        });
        on("app/user/register/verifyCode", r -> { checkCode("reg", r); return ok(null); });
        on("app/user/register", r -> {
            checkCode("reg", r);
            need(r.has("password"), BAD_PARAMS, "password is required");
            Map<String, Object> u = newUser(r, 1);
            db.useSms("reg", r.str("mobile"));
            return loggedIn(u, r);
        });
        on("app/user/resetPwd/sms", r -> {
            need(byMobile(r.str("mobile")) != null, NO_USER, "user does not exist");
            return sms("reset", r);
        });
        on("app/user/resetPwd/verifyCode", r -> { checkCode("reset", r); return ok(null); });
        on("app/user/resetPwd", r -> {
            checkCode("reset", r);
            Map<String, Object> u = byMobile(r.str("mobile"));
            need(u != null, NO_USER, "user does not exist");
            String pw = r.secret("password");
            need(!pw.isEmpty(), BAD_PARAMS, "password is required");
            need(!r.has("repeatPassword") || pw.equals(r.secret("repeatPassword")), BAD_PARAMS, "the two passwords differ");
            u.put("password", pw);
            db.useSms("reset", r.str("mobile"));
            // the user's sessions stay: the call names no token, and the app's password change (PasswordChangeActivity) keeps its own
            return loggedIn(u, r);
        });
        on("app/user/change/mobile", r -> {
            Map<String, Object> u = login(r);
            checkCode("reg", r);
            need(byMobile(r.str("mobile")) == null, TAKEN, "mobile already registered");
            u.put("mobile", r.str("mobile"));
            db.useSms("reg", r.str("mobile"));
            return info(userView(u, u));
        });
        on("app/user/logout", r -> {
            need(db.user(r.str("token")) != null, BAD_TOKEN, "login expired, please log in again");
            db.dropToken(r.str("token"));
            return ok(null);
        });
        on("app/user/wechat/login", r -> {
            String union = r.secret("unionId");
            need(!union.isEmpty(), BAD_PARAMS, "unionId is required");
            Map<String, Object> u = db.first("users", x -> union.equals(x.get("unionId")));
            need(u != null, NO_USER, "this WeChat account is not bound yet");
            return loggedIn(u, r);
        });
        on("app/user/wechat/sign/user", r -> {
            String union = r.secret("unionId");
            need(!union.isEmpty(), BAD_PARAMS, "unionId is required");
            checkCode("reg", r);
            Map<String, Object> u = newUser(r, 1);
            u.put("unionId", union);
            db.useSms("reg", r.str("mobile"));
            return loggedIn(u, r);
        });
        on("app/user/wechat/bind/user", r -> {
            String union = r.secret("unionId");
            need(!union.isEmpty(), BAD_PARAMS, "unionId is required");
            checkCode("fast", r);
            Map<String, Object> u = byMobile(r.str("mobile"));
            need(u != null, NO_USER, "user does not exist");
            need(!r.has("password") || str(u.get("password")).equals(r.secret("password")), BAD_PASSWORD, "wrong password");
            u.put("unionId", union);
            db.useSms("fast", r.str("mobile"));
            return loggedIn(u, r);
        });
        on("app/user/info", r -> {
            Map<String, Object> me = viewer(r);
            // uid 0 (the me tab of a visitor, whose stored uid is 0) means the caller
            Object uid = r.num("uid", 0) > 0 ? r.str("uid") : (me == null ? 0 : Store.id(me));
            return info(userView(must("users", uid, "user"), me));
        });
        on("app/user/get/update/info", r -> { Map<String, Object> u = login(r); return info(userView(u, u)); });
        on("app/user/change", r -> {
            Map<String, Object> u = login(r);
            String[][] fields = {{"headerPicture", "icon"}, {"sex", "sex"}, {"birthday", "birthday"}, {"resideProvince", "resideProvince"},
                    {"resideCity", "resideCity"}, {"desc", "desc"}, {"backgroundImg", "backgroundImg"}};
            for (String[] f : fields) if (r.has(f[0])) u.put(f[1], r.str(f[0]));
            return info(userView(u, u));
        });
        on("app/user/changeName", r -> {
            Map<String, Object> u = login(r);
            String name = r.str("name");
            need(!name.isEmpty(), BAD_PARAMS, "name is required");
            Map<String, Object> other = byName(name);
            need(other == null || other == u, TAKEN, "user name already taken");
            u.put("username", name);
            return info(userView(u, u));
        });
        on("app/user/changeIcon", r -> {
            Map<String, Object> u = login(r);
            need(!r.files.isEmpty(), BAD_PARAMS, "no image");
            Req.Upload f = r.files.values().iterator().next();
            u.put("icon", str(db.meta.get("imgBase")) + db.putFile(f.fileName, f.type, f.data));
            return info(userView(u, u));
        });
        on("app/user/get/city/all", r -> list(db.t("cities")));
        on("app/user/get/city/info", r -> {
            int code = r.num("padcode", 0);
            if (code == 0) return list(db.t("cities"));
            for (Map<String, Object> p : db.t("cities")) {
                if (Store.id(p) == code) return list(list(p.get("childList")));
            }
            return list(new ArrayList<>());
        });
        on("app/user/medal/list", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> u = must("users", r.has("uid") ? r.str("uid") : String.valueOf(meId(me)), "user");
            List<Object> owned = list(u.get("medalImages"));
            StringBuilder items = new StringBuilder();
            for (Map<String, Object> m : db.t("medals")) {
                boolean has = owned.contains(m.get("image"));
                items.append("<li style=\"opacity:").append(has ? "1" : "0.3").append("\"><img src=\"").append(str(m.get("image")))
                        .append("\" width=\"48\"/> ").append(str(m.get("name"))).append(has ? "" : " (not yet)").append("</li>");
            }
            return info(String.format(str(db.meta.get("medalPage")), str(u.get("username")), items));
        });
        on("web/user/push", r -> {
            Map<String, Object> u = login(r);
            u.put("isPush", r.num("isPush", 1));
            return ok(row("isPush", u.get("isPush")));
        });
        on("app/user/feedback/add", r -> {
            Map<String, Object> u = viewer(r);
            need(r.has("content"), BAD_PARAMS, "content is required");
            db.insert("feedback", row("uid", meId(u), "mobile", r.str("mobile"), "content", r.str("content")));
            return ok(null);
        });
        on("app/report/add", r -> {
            Map<String, Object> u = login(r);
            need(r.has("contentId"), BAD_PARAMS, "contentId is required");
            db.insert("reports", row("uid", Store.id(u), "contentId", r.str("contentId"), "contentType", r.num("contentType", 0), "desc", r.str("desc")));
            return ok(null);
        });
    }

    Map<String, Object> sms(String purpose, Req r) {
        String mobile = r.str("mobile");
        need(mobile.matches("1\\d{10}"), BAD_PARAMS, "invalid mobile number");
        db.issueSms(purpose, mobile);
        return ok(null);
    }

    private void me() {
        on("app/user/fans/list", r -> {
            Map<String, Object> u = login(r);
            List<Map<String, Object>> rows = users(db.markers("follow", "user", Store.id(u)));
            return paged(rows, r, 20, x -> userView(x, u));
        });
        on("app/user/follow/list", r -> {
            Map<String, Object> u = login(r);
            return paged(users(db.markedBy("follow", Store.id(u), "user")), r, 20, x -> userView(x, u));
        });
        on("app/user/follow/allList", r -> {
            Map<String, Object> me = viewer(r);
            // the follows of user id (default: the caller); MyFollowPresenter passes its own id,
            // its user type as type and resType 0
            int whose = r.has("id") && r.num("id", 0) > 0 ? r.num("id", 0) : meId(me);
            List<Map<String, Object>> rows = users(db.markedBy("follow", whose, "user"));
            return paged(rows, r, 20, x -> mediaView(x, me));
        });
        on("app/user/collect/new/media", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> u = must("users", r.str("id"), "user");
            need(u != me, NOT_ALLOWED, "you cannot follow yourself");
            boolean on = !db.marked("follow", Store.id(me), "user", Store.id(u));
            db.mark("follow", Store.id(me), "user", Store.id(u), on);
            return ok(row("info", mediaView(u, me), "isCollect", on ? 1 : 0));
        });
        on("app/user/own/news/list", r -> { Map<String, Object> u = login(r); return paged(Store.newest(newsOf(Store.id(u))), r, 10, x -> newsView(x, u)); });
        on("app/user/own/forum/list", r -> {
            Map<String, Object> u = login(r);
            List<Map<String, Object>> all = Store.newest(threadsOf(Store.id(u)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : Store.page(all, r.num("page", 1), r.num("pageSize", 10))) out.add(forumView(t, u));
            return ok(row("dataList", out, "total", all.size(), "count", all.size(), "data", row("count", all.size(), "dataList", out)));
        });
        on("app/user/block/list", r -> {
            Map<String, Object> me = viewer(r);
            List<Object> out = new ArrayList<>();
            for (String fid : db.markedBy("collect", Store.toInt(r.str("uid")), "block")) {
                Map<String, Object> b = db.get("boards", fid);
                if (b != null) out.add(blockView(b, me));
            }
            // MyForumPresenter reads data.data.count and data.data.dataList
            return ok(row("dataList", out, "total", out.size(), "data", row("count", out.size(), "dataList", out)));
        });
        on("app/user/forum/list", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> u = must("users", r.str("uid"), "user");
            List<Map<String, Object>> all = Store.newest(threadsOf(Store.id(u)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : Store.page(all, r.num("page", 1), r.num("pageSize", 10))) out.add(forumView(t, me));
            return ok(row("dataList", out, "total", all.size(), "info", userView(u, me)));
        });
        String[][] commentLists = {{"newsList", "news"}, {"forumList", "thread"}, {"videoList", "video"}};
        for (String[] c : commentLists) {
            on("app/user/own/comment/" + c[0], r -> {
                Map<String, Object> u = login(r);
                List<Map<String, Object>> mine = Store.newest(db.where("comments", x -> c[1].equals(x.get("target")) && Store.toInt(x.get("uid")) == Store.id(u)));
                return paged(mine, r, 10, x -> myCommentView(x, u));
            });
        }
        markLists("collect", "app/user/collect/");
        markLists("foot", "app/footmark/");
        on("app/user/own/like/newsList", r -> { Map<String, Object> u = login(r); return paged(marked("like", u, "news"), r, 10, x -> newsView(x, u)); });
        on("app/user/own/like/videoList", r -> { Map<String, Object> u = login(r); return paged(marked("like", u, "video"), r, 10, x -> videoView(x, u)); });
        on("app/video/personalList", r -> {
            Map<String, Object> u = login(r);
            int cls = r.num("classifyId", 0);
            return paged(Store.newest(db.where("videos", v -> Store.toInt(v.get("uid")) == Store.id(u) && Store.toInt(v.get("classify")) == cls)), r, 10, x -> videoView(x, u));
        });
        on("app/video/otherList", r -> {
            Map<String, Object> me = viewer(r);
            int uid = Store.toInt(r.str("userId"));
            return paged(Store.newest(videosOf(uid)), r, 10, x -> videoView(x, me));
        });
    }

    void markLists(String kind, String prefix) {
        on(prefix + "newsList", r -> { Map<String, Object> u = login(r); return paged(marked(kind, u, "news"), r, 10, x -> newsView(x, u)); });
        on(prefix + "videoList", r -> { Map<String, Object> u = login(r); return paged(marked(kind, u, "video"), r, 10, x -> videoView(x, u)); });
        on(prefix + "forumList", r -> { Map<String, Object> u = login(r); return paged(marked(kind, u, "thread"), r, 10, x -> forumView(x, u)); });
    }

    List<Map<String, Object>> marked(String kind, Map<String, Object> u, String type) {
        String table = type.equals("thread") ? "threads" : type.equals("video") ? "videos" : "news";
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : db.markedBy(kind, Store.id(u), type)) {
            Map<String, Object> x = db.get(table, id);
            if (x != null) out.add(x);
        }
        return out;
    }

    List<Map<String, Object>> users(List<?> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> u = user(id);
            if (u != null) out.add(u);
        }
        return out;
    }

    private void news() {
        on("app/bar", r -> ok(row("userBarList", db.t("bars"))));
        on("app/barIndex", r -> {
            Map<String, Object> me = viewer(r);
            int bar = r.num("barId", 0);
            List<Map<String, Object>> rows = db.where("news", n -> bar == 0 || list(n.get("bars")).contains(bar));
            return paged(Store.newest(rows), r, 10, x -> newsView(x, me));
        });
        on("app/media/recommend", r -> {
            Map<String, Object> me = viewer(r);
            List<Map<String, Object>> media = db.where("users", u -> Store.toInt(u.get("type")) == 2 && Store.id(u) != meId(me));
            media.sort((a, b) -> fans(Store.id(b)) - fans(Store.id(a)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : Store.page(media, 1, r.num("pageSize", 6))) out.add(mediaView(u, me));
            return list(out);
        });
        on("app/topic/top/list", r -> {
            int id = r.num("id", -1);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : db.t("topics")) {
                if (r.num("type", 1) == 1 ? Store.toInt(t.get("top")) == 1 : Store.id(t) != id) out.add(topicView(t));
            }
            return list(out);
        });
        on("app/topic/info", r -> info(topicView(must("topics", r.str("id"), "topic"))));
        on("app/topic/info/list", r -> {
            Map<String, Object> me = viewer(r);
            int id = Store.id(must("topics", r.str("id"), "topic"));
            return paged(Store.newest(db.where("news", n -> Store.toInt(n.get("topic")) == id)), r, 10, x -> newsView(x, me));
        });
        on("app/news/classify/list", r -> list(db.t("newsClassify")));
        on("app/news/info", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> n = must("news", r.str("id"), "article");
            n.put("view", Store.toInt(n.get("view")) + 1);
            if (me != null) db.mark("foot", Store.id(me), "news", Store.id(n), true);
            return info(newsView(n, me));
        });
        on("app/news/video/list", r -> {
            Map<String, Object> me = viewer(r);
            int id = r.num("id", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : Store.newest(db.where("news", n -> video(n) != null && Store.id(n) != id))) out.add(newsView(n, me));
            return list(out);
        });
        on("app/news/like", r -> toggle("like", login(r), "news", must("news", r.str("id"), "article")));
        on("app/user/collect", r -> {
            Map<String, Object> me = login(r);
            String type = objType(r.num("type", 1));
            Map<String, Object> x = must(type.equals("thread") ? "threads" : type.equals("video") ? "videos" : "news", r.str("objectId"), type);
            if (!r.has("isCollect")) return toggle("collect", me, type, x);
            db.mark("collect", Store.id(me), type, Store.id(x), r.num("isCollect", 1) == 1);
            return ok(row("isCollect", r.num("isCollect", 1) == 1 ? 1 : 0, "collectNum", db.markCount("collect", type, Store.id(x))));
        });
        on("app/news/comment/list", r -> {
            Map<String, Object> me = viewer(r);
            return paged(Store.newest(comments("news", must("news", r.str("id"), "article").get("id"), true)), r, 10, x -> commentView(x, me));
        });
        on("app/news/comment", r -> info(commentView(addComment(login(r), "news", Store.id(must("news", r.str("id"), "article")), 0, r.str("content"), r), viewer(r))));
        on("app/news/comment/like", r -> toggle("like", login(r), "comment", must("comments", r.str("id"), "comment")));
        on("app/news/reply/list", r -> {
            Map<String, Object> me = viewer(r);
            return paged(oldest(thread(Store.id(must("comments", r.str("id"), "comment")))), r, 10, x -> commentView(x, me));
        });
        on("app/news/reply", r -> {
            Map<String, Object> parent = must("comments", r.str("id"), "comment");
            return info(commentView(addComment(login(r), str(parent.get("target")), Store.toInt(parent.get("oid")), Store.id(parent), r.str("content"), r), viewer(r)));
        });
        on("app/news/comment/del", r -> delComment(r));
        on("app/news/add", r -> {
            Map<String, Object> me = login(r);
            need(r.has("title") && r.has("content"), BAD_PARAMS, "title and content are required");
            List<Object> imgs = new ArrayList<>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(r.str("content"));
            while (m.find()) imgs.add(m.group(1));
            Map<String, Object> n = db.insert("news", row("title", r.str("title"), "description", r.str("description"), "content", r.str("content"),
                    "type", Store.toInt(me.get("type")) == 2 ? 1 : 2, "modelType", 0, "uid", Store.id(me), "bars", new ArrayList<>(List.of(1)),
                    "channel", 1, "topic", 0, "classify", r.num("classify", 0), "images", imgs, "view", 0, "address", ""));
            return info(newsView(n, me));
        });
        on("app/navigation", r -> {
            int type = r.num("navType", 0);
            List<Map<String, Object>> rows = db.where("navigation", n -> Store.toInt(n.get("navType")) == type);
            return list(Store.page(rows, 1, r.num("pageSize", 20)));
        });
        on("site/banner", r -> row("rspInfo", row("rspCode", 200, "rspDesc", "success"), "rspData", db.t("banners")));
        on("app/search/news/list", r -> {
            Map<String, Object> me = viewer(r);
            String k = r.str("keyword");
            return paged(Store.newest(db.where("news", n -> matches(k, n.get("title"), n.get("description"), n.get("content")))), r, 10, x -> newsView(x, me));
        });
        on("app/search/forum/list", r -> {
            Map<String, Object> me = viewer(r);
            String k = r.str("keyword");
            return paged(Store.newest(db.where("threads", t -> matches(k, t.get("title"), t.get("content")))), r, 10, x -> forumView(x, me));
        });
        on("app/search/media/list", r -> {
            Map<String, Object> me = viewer(r);
            String k = r.str("keyword");
            return paged(db.where("users", u -> Store.toInt(u.get("type")) == 2 && matches(k, u.get("username"), u.get("introduce"), u.get("desc"))), r, 10, x -> mediaView(x, me));
        });
        on("app/search/video/list", r -> {
            Map<String, Object> me = viewer(r);
            String k = r.str("keyword");
            return paged(Store.newest(db.where("videos", v -> matches(k, v.get("title"), v.get("childName")))), r, 10, x -> videoView(x, me));
        });
    }

    Map<String, Object> toggle(String kind, Map<String, Object> me, String type, Map<String, Object> x) {
        boolean on = !db.marked(kind, Store.id(me), type, Store.id(x));
        db.mark(kind, Store.id(me), type, Store.id(x), on);
        String flag = kind.equals("like") ? "isLike" : "isCollect";
        return ok(row(flag, on ? 1 : 0, kind + "Num", db.markCount(kind, type, Store.id(x))));
    }

    Map<String, Object> addComment(Map<String, Object> me, String target, int oid, int pid, String content, Req r) {
        need(!content.trim().isEmpty(), BAD_PARAMS, "content is required");
        List<Object> imgs = new ArrayList<>();
        for (String a : r.any("aids", "aid").split(",")) if (!a.trim().isEmpty()) imgs.add(a.trim().startsWith("http") ? a.trim() : str(db.meta.get("imgBase")) + a.trim());
        return db.insert("comments", row("target", target, "oid", oid, "uid", Store.id(me), "pid", pid, "content", content, "images", imgs));
    }

    Map<String, Object> delComment(Req r) {
        Map<String, Object> me = login(r);
        Map<String, Object> c = must("comments", r.str("id"), "comment");
        need(Store.toInt(c.get("uid")) == Store.id(me), NOT_ALLOWED, "you can only delete your own comments");
        List<Map<String, Object>> gone = new ArrayList<>(List.of(c));
        for (int k = 0; k < gone.size(); k++) gone.addAll(replies(Store.id(gone.get(k))));
        db.t("comments").removeAll(gone);
        // their likes go with them (a later comment may get a freed id)
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> g : gone) ids.add(String.valueOf(Store.id(g)));
        db.t("marks").removeIf(m -> "comment".equals(m.get("type")) && ids.contains(String.valueOf(m.get("oid"))));
        return ok(row("deleted", gone.size()));
    }

    private void forum() {
        on("app/forum/block/list", r -> {
            Map<String, Object> me = viewer(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> z : db.t("zones")) out.add(zoneView(z, me));
            return list(out);
        });
        on("app/forum/block/collectList", r -> {
            Map<String, Object> me = viewer(r);
            List<Map<String, Object>> boards = new ArrayList<>();
            for (String fid : db.markedBy("collect", meId(me), "block")) {
                Map<String, Object> b = db.get("boards", fid);
                if (b != null) boards.add(b);
            }
            return paged(boards, r, 20, x -> blockView(x, me));
        });
        on("app/forum/block/info/list", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> b = must("boards", r.str("fid"), "board");
            Map<String, Object> page = paged(threadList(str(Store.id(b)), r.num("type", 1), true, me), r, 10, x -> forumView(x, me));
            @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) page.get("data");
            data.put("info", blockView(b, me));
            return page;
        });
        on("app/forum/list", r -> {
            Map<String, Object> me = viewer(r);
            return paged(threadList(r.str("fid"), r.num("type", 2), false, me), r, 10, x -> forumView(x, me));
        });
        on("app/forum/infoNew", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> t = must("threads", r.str("tid"), "thread");
            t.put("views", Store.toInt(t.get("views")) + 1);
            if (me != null) db.mark("foot", Store.id(me), "thread", Store.id(t), true);
            return info(forumView(t, me));
        });
        on("app/forum/infoOV", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> t = must("threads", r.str("tid"), "thread");
            t.put("views", Store.toInt(t.get("views")) + 1);
            List<Map<String, Object>> all = threadComments(t, r.num("seeHost", 0) == 1);
            Map<String, Object> v = forumView(t, me);
            List<Object> cl = new ArrayList<>();
            List<Map<String, Object>> onPage = Store.page(all, r.num("page", 1), 10);
            for (Map<String, Object> c : onPage) cl.add(commentView(c, me));
            v.put("commentList", cl);
            // ForumInfoOVActivity shows "content" as the whole page: the thread (on page 1) and this page's replies
            v.put("content", threadPage(t, onPage, r.num("page", 1)));
            return ok(row("info", v, "total", Store.pages(all.size(), 10)));
        });
        on("app/forum/comment/list", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> t = must("threads", r.str("tid"), "thread");
            return paged(threadComments(t, r.num("seeHost", 0) == 1), r, 10, x -> commentView(x, me));
        });
        on("app/forum/comment/add", r -> {
            Map<String, Object> t = must("threads", r.str("tid"), "thread");
            return info(commentView(addComment(login(r), "thread", Store.id(t), 0, r.str("message"), r), viewer(r)));
        });
        on("app/forum/reply/add", r -> {
            Map<String, Object> t = must("threads", r.str("tid"), "thread");
            Map<String, Object> parent = must("comments", r.str("pid"), "comment");
            return info(commentView(addComment(login(r), "thread", Store.id(t), Store.id(parent), r.str("message"), r), viewer(r)));
        });
        on("app/forum/add", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> b = must("boards", r.str("fid"), "board");
            need(r.has("subject") && r.has("message"), BAD_PARAMS, "subject and message are required");
            Map<String, Object> t = db.insert("threads", newThread(me, b, r.str("subject"), r.str("message"), r.str("aids")));
            return info(forumView(t, me));
        });
        on("app/forum/collect", r -> {
            Map<String, Object> me = login(r);
            boolean thread = "tid".equals(r.str("idType"));
            Map<String, Object> x = must(thread ? "threads" : "boards", r.str("opId"), thread ? "thread" : "board");
            boolean on = r.num("opType", 1) == 1;
            db.mark("collect", Store.id(me), thread ? "thread" : "block", Store.id(x), on);
            return ok(row("isFavorite", on ? 1 : 0));
        });
    }

    Map<String, Object> newThread(Map<String, Object> me, Map<String, Object> board, String subject, String message, String aids) {
        List<Object> imgs = new ArrayList<>();
        for (String a : aids.split(",")) if (!a.trim().isEmpty()) imgs.add(a.trim().startsWith("http") ? a.trim() : str(db.meta.get("imgBase")) + a.trim());
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:<img[^>]*src=\"|\\[img\\])([^\"\\[]+)").matcher(message);
        while (m.find()) imgs.add(m.group(1));
        String html = message.startsWith("<") ? message : "<p>" + message.replace("\n", "</p><p>") + "</p>";
        return row("fid", Store.id(board), "uid", Store.id(me), "title", subject, "content", html, "menuId", 0, "digest", 0, "displayOrder", 0,
                "special", 0, "views", 0, "images", imgs, "typeState", "", "areaInfo", str(me.get("resideCity")));
    }

    /**
     * The zenmelia thread lists. On the forum tab (app/forum/list): type 1 one favourite board (fid "9000":
     * all the viewer's favourite boards), 2 hot (most viewed), 3 digest, 4 trade (special 2), all boards
     * when fid is empty. In a board (app/forum/block/info/list): 1 all, 2 newest, 3 digest, 6 activity
     * (special 4). Sticky ones first, then newest, unless sorted otherwise.
     */
    List<Map<String, Object>> threadList(String fid, int type, boolean inBoard, Map<String, Object> me) {
        List<String> favourites = "9000".equals(fid) ? db.markedBy("collect", meId(me), "block") : null;
        List<Map<String, Object>> rows = threads(0, 0);
        rows.removeIf(t -> favourites != null ? !favourites.contains(str(t.get("fid"))) : !fid.isEmpty() && !fid.equals(str(t.get("fid"))));
        if (type == 3) rows.removeIf(t -> Store.toInt(t.get("digest")) == 0);
        if (type == 4) rows.removeIf(t -> Store.toInt(t.get("special")) != 2);
        if (type == 6) rows.removeIf(t -> Store.toInt(t.get("special")) != 4);
        if (type == 2) rows = inBoard ? Store.newest(rows) : sortedBy(rows, "views");
        return rows;
    }

    static List<Map<String, Object>> sortedBy(List<Map<String, Object>> rows, String key) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> Store.toInt(b.get(key)) - Store.toInt(a.get(key)));
        return out;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A page of a thread as HTML, the way the thread screen loads it into its web view: the thread itself
     * (page 1 only) and the replies of the page, floor by floor. Links the screen acts on: "authorid:UID" (the
     * author's threads), "fid:FID" (the board), "floor:NpPID" (reply); lazyloadNew(height, scrollY) is
     * called by the screen as it scrolls and loads the pictures that come into view.
     */
    String threadPage(Map<String, Object> t, List<Map<String, Object>> replies, int page) {
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"/><script>function lazyloadNew(h,y){"
                + "var a=document.getElementsByTagName('img');for(var i=0;i<a.length;i++){var s=a[i].getAttribute('data-src');"
                + "if(s&&a[i].offsetTop<y+h){a[i].src=s;a[i].removeAttribute('data-src');}}}</script></head><body>");
        Map<String, Object> board = db.get("boards", t.get("fid"));
        if (page <= 1) {
            h.append("<h3>").append(esc(str(t.get("title")))).append("</h3>");
            List<Object> extra = new ArrayList<>(list(t.get("images")));
            extra.removeIf(img -> str(t.get("content")).contains(str(img)));
            floor(h, 1, Store.id(t), t.get("uid"), time(t), str(t.get("content")), extra);
            h.append("<p><a href=\"fid:").append(str(t.get("fid"))).append("\">").append(esc(board == null ? "" : str(board.get("name")))).append("</a></p>");
        }
        int n = (page - 1) * 10 + 2;
        for (Map<String, Object> c : replies) {
            Map<String, Object> parent = Store.toInt(c.get("pid")) == 0 ? null : db.get("comments", c.get("pid"));
            String quote = parent == null ? "" : "<blockquote>" + esc(name(parent.get("uid"))) + ": " + esc(str(parent.get("content"))) + "</blockquote>";
            floor(h, n++, Store.id(c), c.get("uid"), time(c), quote + "<p>" + esc(str(c.get("content"))) + "</p>", list(c.get("images")));
        }
        return h.append("</body></html>").toString();
    }

    void floor(StringBuilder h, int n, int pid, Object uid, long time, String html, List<Object> images) {
        h.append("<div class=\"post\" id=\"floor").append(n).append("\"><div class=\"avatar\"><img src=\"").append(esc(icon(uid)))
                .append("\"/></div><a href=\"authorid:").append(Store.toInt(uid)).append("\">").append(esc(name(uid))).append("</a> <span>")
                .append(n).append("#</span> <span>").append(fmt(time, "yyyy-MM-dd HH:mm")).append("</span><div class=\"message\">")
                .append(html.replaceAll("<img([^>]*) src=", "<img$1 data-src="));
        for (Object img : images) h.append("<p><img data-src=\"").append(esc(str(img))).append("\"/></p>");
        h.append("</div><a href=\"floor:").append(n).append("p").append(pid).append("\">回复</a></div>");
    }

    /** Threads of a board (0 = all boards): type 1 digest only; sticky ones first, then newest. */
    List<Map<String, Object>> threads(int fid, int type) {
        List<Map<String, Object>> rows = Store.newest(db.where("threads", t -> (fid == 0 || Store.toInt(t.get("fid")) == fid)
                && (type != 1 || Store.toInt(t.get("digest")) > 0)));
        rows.sort((a, b) -> Store.toInt(b.get("displayOrder")) - Store.toInt(a.get("displayOrder")));
        return rows;
    }

    List<Map<String, Object>> threadComments(Map<String, Object> t, boolean hostOnly) {
        int author = Store.toInt(t.get("uid"));
        return oldest(db.where("comments", c -> "thread".equals(c.get("target")) && Store.toInt(c.get("oid")) == Store.id(t)
                && (!hostOnly || Store.toInt(c.get("uid")) == author)));
    }

    private void video() {
        on("app/video/bar", r -> list(db.t("videoBars")));
        on("app/video/newList", r -> {
            Map<String, Object> me = viewer(r);
            int bar = r.num("id", 0);
            return paged(Store.newest(db.where("videos", v -> bar == 0 || Store.toInt(v.get("bar")) == bar)), r, 10, x -> videoView(x, me));
        });
        on("app/video/list", r -> {
            int cls = r.num("classifyId", 0);
            return paged(Store.newest(db.where("videos", v -> Store.toInt(v.get("classify")) == cls)), r, 10, x -> videoView(x, null));
        });
        on("app/video/classify/list", r -> list(db.t("videoClassify")));
        on("app/video/add/classifyList", r -> list(db.t("videoClassify")));
        on("app/video/info", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> v = must("videos", r.str("id"), "video");
            v.put("view", Store.toInt(v.get("view")) + 1);
            return info(videoView(v, me));
        });
        on("app/video/info/list", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> start = must("videos", r.str("id"), "video");
            List<Map<String, Object>> all = videoRun(r.num("type", 1), r.str("param"));
            int at = Math.max(0, all.indexOf(start));
            List<Map<String, Object>> from = new ArrayList<>(all.subList(at, all.size()));
            if (!from.contains(start)) from.add(0, start);
            return paged(from, r, 10, x -> videoView(x, me));
        });
        on("app/video/info/foot", r -> {
            Map<String, Object> me = login(r);
            db.mark("foot", Store.id(me), "video", Store.id(must("videos", r.str("id"), "video")), true);
            return ok(null);
        });
        on("app/video/like", r -> toggle("like", login(r), "video", must("videos", r.str("id"), "video")));
        on("app/video/share", r -> {
            Map<String, Object> v = must("videos", r.str("id"), "video");
            v.put("shareNum", Store.toInt(v.get("shareNum")) + 1);
            return ok(row("shareNum", v.get("shareNum")));
        });
        on("app/video/comment/list", r -> {
            Map<String, Object> me = viewer(r);
            return paged(Store.newest(comments("video", must("videos", r.str("id"), "video").get("id"), false)), r, 10, x -> commentView(x, me));
        });
        on("app/video/comment", r -> info(commentView(addComment(login(r), "video", Store.id(must("videos", r.str("id"), "video")), 0, r.str("content"), r), viewer(r))));
        on("app/video/comment/del", r -> delComment(r));
        on("app/video/del", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> v = must("videos", r.str("id"), "video");
            need(Store.toInt(v.get("uid")) == Store.id(me), NOT_ALLOWED, "you can only delete your own videos");
            db.t("videos").remove(v);
            db.t("comments").removeIf(c -> "video".equals(c.get("target")) && Store.toInt(c.get("oid")) == Store.id(v));
            return ok(null);
        });
        on("app/video/music/list", r -> paged(db.t("music"), r, 20, x -> x));
    }

    /**
     * The videos the scrolling player pages through, by the app's list type: 1 a bar (param = bar id, 0 all),
     * 4 and 9 a user's own videos, 5 those the user commented on, 6 liked, 7 collected, 8 watched (param = user id).
     */
    List<Map<String, Object>> videoRun(int type, String param) {
        int p = Store.toInt(param);
        switch (type) {
            case 4: case 9: return Store.newest(videosOf(p));
            case 5: {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : Store.newest(db.where("comments", c -> "video".equals(c.get("target")) && Store.toInt(c.get("uid")) == p))) {
                    Map<String, Object> v = db.get("videos", c.get("oid"));
                    if (v != null && !out.contains(v)) out.add(v);
                }
                return out;
            }
            case 6: case 7: case 8: {
                Map<String, Object> u = user(p);
                return u == null ? new ArrayList<>() : marked(type == 6 ? "like" : type == 7 ? "collect" : "foot", u, "video");
            }
            default: return Store.newest(db.where("videos", v -> p == 0 || Store.toInt(v.get("bar")) == p));
        }
    }

    private void media() {
        on("app/user/media/classify/list", r -> list(db.t("mediaClassify")));
        on("app/user/apply/media/classify", r -> list(db.t("mediaClassify")));
        on("app/user/by/classify/media/list", r -> {
            Map<String, Object> me = viewer(r);
            int cls = r.num("id", 0);
            List<Map<String, Object>> rows = db.where("users", u -> Store.toInt(u.get("type")) == 2 && (cls <= 0 || Store.toInt(u.get("classify")) == cls));
            // -1 is the app's "recommended" entry: the authors with the most fans first
            if (cls == -1) rows.sort((a, b) -> fans(Store.id(b)) - fans(Store.id(a)));
            return paged(rows, r, 10, x -> mediaView(x, me));
        });
        on("app/user/media/info", r -> info(mediaView(must("users", r.str("id"), "media"), viewer(r))));
        on("app/news/media/list", r -> {
            Map<String, Object> me = viewer(r);
            return paged(Store.newest(newsOf(r.num("id", 0))), r, 10, x -> newsView(x, me));
        });
        on("app/user/apply/media/send/sms", r -> sms("media", r));
        on("app/user/apply/media/send/sms/verifyCode", r -> { checkCode("media", r); return ok(null); });
        on("app/user/apply/media/up", r -> {
            Map<String, Object> me = db.user(r.str("token"));
            checkCode("media", r);
            need(r.has("name"), BAD_PARAMS, "name is required");
            Map<String, Object> u;
            if (me != null && Store.toInt(me.get("type")) != 0) {
                u = me;
                Map<String, Object> other = byName(r.str("name"));
                need(other == null || other == u, TAKEN, "name already taken");
                u.put("username", r.str("name"));
            } else {
                need(r.has("password"), BAD_PARAMS, "password is required");
                u = newUser(r, 2);
            }
            u.put("type", 2);
            u.put("classify", r.num("type", 0));
            u.put("introduce", r.str("introduce"));
            if (r.has("icon")) u.put("icon", r.str("icon"));
            if (r.has("background")) u.put("backgroundImg", r.str("background"));
            u.put("tabCode", r.num("tabName", 1));
            for (Map<String, Object> c : db.t("mediaClassify")) if (Store.id(c) == r.num("type", 0)) u.put("tabName", c.get("name"));
            db.t("mediaApplications").removeIf(a -> Store.toInt(a.get("uid")) == Store.id(u));
            db.insert("mediaApplications", row("uid", Store.id(u), "name", r.str("name"), "imageList", r.all("imageList"), "mobile", r.str("mobile"),
                    "provinceId", r.num("provinceId", 0), "cityId", r.num("cityId", 0), "areaId", r.num("areaId", 0), "address", r.str("address"),
                    "introduce", r.str("introduce"), "type", r.num("type", 0), "icon", r.str("icon"), "tabName", r.num("tabName", 0),
                    "applyType", r.num("applyType", 0), "background", r.str("background"), "state", 1));
            db.useSms("media", r.str("mobile"));
            return loggedIn(u, r);
        });
        on("app/user/apply/mediaInfo", r -> {
            login(r);
            int uid = Store.toInt(r.str("uid"));
            Map<String, Object> a = db.first("mediaApplications", x -> Store.toInt(x.get("uid")) == uid);
            need(a != null, NOT_FOUND, "no application");
            return info(a);
        });
    }

    private void system() {
        on("app/version/get", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> v = (Map<String, Object>) db.meta.get("version");
            return ok(row("last", Store.toInt(v.get("last")), "min", Store.toInt(v.get("min"))));
        });
        on("app/system/info", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> s = (Map<String, Object>) db.meta.get("system");
            return info(row("systemValue", str(s.get("systemValue")), "extraValue", str(s.get("extraValue")), "extraValueTwo", str(s.get("extraValueTwo"))));
        });
        on("app/editor/upload", r -> {
            need(!r.files.isEmpty(), BAD_PARAMS, "no file");
            Req.Upload f = r.files.values().iterator().next();
            String key = db.putFile(f.fileName, f.type, f.data);
            return row("recode", OK, "msg", "success", "body", row("fileName", key));
        });
    }
}
