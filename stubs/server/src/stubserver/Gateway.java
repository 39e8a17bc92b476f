package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend server (see StubServer). The ax layer's gateway calls: IfOkNet
 * (JSON body POST to gw.service.example and the other gateway hosts) and com.zenmelia.api.Api
 * (signed JSON POST; the signature is not checked), answered in the envelope
 * {"rspInfo":{"rspCode","rspDesc"},"rspData"}. The paths are the same on whichever host the app
 * names.
 *
 * rspCode: 1000 success; 2001 already done (repeat like, favourite, ...); 2011 already in the
 * state asked for (board favourites of the older forum calls); 2999 unknown or expired token;
 * 3000 no (more) data; 10100 WeChat account not bound; 2002 no such user; 2003 wrong password;
 * 2004 wrong or expired SMS code; 2005 mobile or user name already taken; 2006 missing or bad
 * parameters; 2007 no such item.
 */
final class Gateway extends Area {
    static final int OK = 1000, REPEAT = 2001, SAME_STATE = 2011, BAD_TOKEN = 2999, NO_DATA = 3000, WX_UNBOUND = 10100,
            NO_USER = 2002, BAD_PASSWORD = 2003, BAD_CODE = 2004, TAKEN = 2005, BAD_PARAMS = 2006, NOT_FOUND = 2007;

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    final CmsApi cms;

    Gateway(Store db, CmsApi cms) {
        super(db);
        this.cms = cms;
        user();
        news();
        forum();
        person();
        search();
    }

    Object answer(Handler h, Req r) throws Exception {
        try {
            return h.handle(r);
        } catch (Fail f) {
            return env(f.code, f.getMessage(), new LinkedHashMap<>());
        }
    }

    static Map<String, Object> env(int code, String desc, Object data) {
        return row("rspInfo", row("rspCode", code, "rspDesc", desc), "rspData", data);
    }

    static Map<String, Object> ok(Object data) { return env(OK, "success", data == null ? new LinkedHashMap<>() : data); }

    static void need(boolean cond, int code, String msg) { if (!cond) throw new Fail(code, msg); }

    /** The user of the token or authcode of the request. */
    Map<String, Object> login(Req r) {
        Map<String, Object> u = member(r.any("token", "authcode", "authCode", "authkey"));
        need(u != null, BAD_TOKEN, "please log in again");
        return u;
    }

    Map<String, Object> viewer(Req r) { return member(r.any("token", "authcode", "authCode", "authkey")); }

    Map<String, Object> must(String table, Object id, String what) {
        Map<String, Object> x = db.get(table, id);
        need(x != null, NOT_FOUND, what + " not found");
        return x;
    }

    /** A page of a list, or 3000 when the page is past the end. */
    static <T> List<T> pageOrEnd(List<T> all, int page, int size) {
        List<T> p = Store.page(all, page, size);
        need(!p.isEmpty(), NO_DATA, "no more data");
        return p;
    }

    // ---- views

    /** UserDataBean {username, smallPortrait, middlePortrait, bigPortrait, token, authCode, mobile, uid}. */
    Map<String, Object> loggedIn(Map<String, Object> u) {
        String ic = str(u.get("icon"));
        return ok(row("uid", String.valueOf(Store.id(u)), "username", str(u.get("username")), "smallPortrait", ic, "middlePortrait", ic,
                "bigPortrait", ic, "mobile", str(u.get("mobile")), "email", str(u.get("email")),
                "token", db.newToken(Store.id(u), "t"), "authCode", db.newToken(Store.id(u), "a")));
    }

    /** NewsItem. */
    Map<String, Object> newsItem(Map<String, Object> n) {
        int id = Store.id(n);
        Map<String, Object> vid = video(n);
        List<Object> imgs = list(n.get("images"));
        // moduleType: 100 video, 200 photo gallery (seed "gallery"), 2 news with three pictures, 0 news
        int module = vid != null ? 100 : Store.toInt(n.get("gallery")) == 1 ? 200 : imgs.size() >= 3 ? 2 : 0;
        Map<String, Object> ch = db.get("channels", n.get("channel"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("nid", String.valueOf(id));
        v.put("tid", "");
        v.put("type", vid != null ? 1 : imgs.size() >= 3 ? 2 : 0);
        v.put("moduleType", module);
        v.put("title", str(n.get("title")));
        v.put("image", vid != null ? str(vid.get("image")) : firstImage(n));
        v.put("surfaceImages", imgs);
        v.put("imageSize", String.valueOf(imgs.size()));
        v.put("authorName", name(n.get("uid")));
        v.put("authorMiddlePortrait", icon(n.get("uid")));
        v.put("video", videoBean(vid));
        v.put("publishTime", dateline(n));
        v.put("commentCount", commentCount("news", id));
        v.put("readCount", Store.toInt(n.get("view")));
        v.put("likeCount", db.markCount("like", "news", id));
        v.put("channelName", ch == null ? "" : str(ch.get("channelName")));
        v.put("link", "https://cms.sharesite.example/newsInfo?app=1&id=" + id);
        v.put("jumpUrl", "");
        return v;
    }

    static Map<String, Object> videoBean(Map<String, Object> vid) {
        if (vid == null) return null;
        return row("image", str(vid.get("image")), "duration", seconds(str(vid.get("duration"))), "sourceUrl", str(vid.get("url")),
                "width", Store.toInt(vid.get("width")), "height", Store.toInt(vid.get("height")));
    }

    /** A duration "mm:ss" (or "h:mm:ss") as whole seconds in text, the form the ax video screens read. */
    static String seconds(String d) {
        if (d.isEmpty()) return d;
        int s = 0;
        for (String part : d.split(":")) s = s * 60 + Store.toInt(part);
        return String.valueOf(s);
    }

    /** NewsDetailCommentsData. */
    Map<String, Object> commentData(Map<String, Object> c, Map<String, Object> viewer) {
        int id = Store.id(c);
        Map<String, Object> parent = db.get("comments", c.get("pid"));
        return row("commentId", String.valueOf(id), "content", str(c.get("content")), "portrait", icon(c.get("uid")),
                "username", name(c.get("uid")), "publishTime", dateline(c), "likeCount", db.markCount("like", "comment", id),
                "hasLike", db.marked("like", meId(viewer), "comment", id) ? 1 : 0,
                "parentComment", parent == null ? null : row("username", name(parent.get("uid")), "content", str(parent.get("content"))));
    }

    /** ForumPostBean / ThreadList*Bean / CreamPost: a thread row of the older forum screens. */
    Map<String, Object> post(Map<String, Object> t) {
        int tid = Store.id(t);
        Map<String, Object> b = db.get("boards", t.get("fid"));
        String ic = icon(t.get("uid"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("tid", String.valueOf(tid));
        v.put("fid", str(t.get("fid")));
        v.put("title", str(t.get("title")));
        v.put("authorId", str(t.get("uid")));
        v.put("authorName", name(t.get("uid")));
        v.put("authorSmallPortrait", ic);
        v.put("authorMiddlePortrait", ic);
        v.put("authorBigPortrait", ic);
        v.put("time", dateline(t)); // unix seconds: the lists parse it with Long.parseLong
        v.put("replies", commentCount("thread", tid));
        v.put("views", Store.toInt(t.get("views")));
        v.put("typeState", str(t.get("typeState")));
        v.put("displayOrder", Store.toInt(t.get("displayOrder")));
        v.put("digest", Store.toInt(t.get("digest")));
        v.put("special", Store.toInt(t.get("special")));
        v.put("menuId", Store.toInt(t.get("menuId")));
        v.put("attachment", list(t.get("images")).isEmpty() ? 0 : 1);
        v.put("limitId", tid);
        v.put("sellPrice", "");
        // the digest list's row layouts (CreamListFragment): 301 featured, 302 plain, 303 trade
        v.put("moduleType", Store.toInt(t.get("special")) == 2 ? 303 : Store.toInt(t.get("digest")) > 0 ? 301 : 302);
        v.put("areaInfo", str(t.get("areaInfo")));
        v.put("images", list(t.get("images")));
        v.put("forumName", b == null ? "" : str(b.get("name")));
        // the ui.bbs names of the same fields
        v.put("typestate", str(t.get("typeState")));
        v.put("areaidinfo", str(t.get("areaInfo")));
        v.put("authorid", str(t.get("uid")));
        v.put("author", name(t.get("uid")));
        v.put("avatar_small", ic);
        v.put("avatar_middle", ic);
        v.put("avatar_big", ic);
        v.put("image", list(t.get("images")));
        v.put("displayorder", String.valueOf(Store.toInt(t.get("displayOrder"))));
        return v;
    }

    /** CategoryForumBean of both older forum packages (ui.froum and ui.bbs name isFavorite differently). */
    Map<String, Object> zone(Map<String, Object> z, Map<String, Object> viewer) {
        int gid = Store.id(z);
        List<Object> sub = new ArrayList<>();
        for (Map<String, Object> b : db.where("boards", b -> Store.toInt(b.get("zone")) == gid)) sub.add(board(b, viewer));
        return row("gid", gid, "name", str(z.get("name")), "icon", str(z.get("icon")), "forumBackground", str(z.get("forumBackground")),
                "fup", 0, "type", str(z.get("categoryType")), "isFavorite", 0, "moderators", new ArrayList<>(), "sub", sub);
    }

    Map<String, Object> board(Map<String, Object> b, Map<String, Object> viewer) {
        int fid = Store.id(b);
        int fav = db.marked("collect", meId(viewer), "block", fid) ? 1 : 0;
        return row("fid", String.valueOf(fid), "name", str(b.get("name")), "icon", str(b.get("icon")), "isFavorite", fav, "isfavorite", fav,
                "moderators", list(b.get("moderators")), "sub", new ArrayList<>());
    }

    /** FavoriteForum {fid, name, issub, postcount, icon}. */
    Map<String, Object> favBoard(Map<String, Object> b) {
        int fid = Store.id(b);
        return row("fid", String.valueOf(fid), "name", str(b.get("name")), "issub", 0, "icon", str(b.get("icon")),
                "postcount", String.valueOf(db.where("threads", t -> Store.toInt(t.get("fid")) == fid).size()));
    }

    /** {tid, subject, dateline, forumname}: my threads, favourite threads, search hits. */
    Map<String, Object> threadLine(Map<String, Object> t) {
        Map<String, Object> b = db.get("boards", t.get("fid"));
        return row("tid", String.valueOf(Store.id(t)), "fid", str(t.get("fid")), "subject", str(t.get("title")), "title", str(t.get("title")),
                "dateline", dateline(t), "forumname", b == null ? "" : str(b.get("name")), "content", excerpt(str(t.get("content")), 100));
    }

    // ---- handlers

    private void user() {
        on("/bbs/api/user/login", r -> {
            String name = r.str("username");
            Map<String, Object> u = cms.byName(name);
            if (u == null) u = cms.byMobile(name);
            need(u != null, NO_USER, "user does not exist");
            need(str(u.get("password")).equals(r.secret("password")), BAD_PASSWORD, "wrong password");
            return loggedIn(u);
        });
        on("/bbs/api/user/sendRegisterSMS", r -> {
            need(cms.byMobile(r.str("mobile")) == null, TAKEN, "mobile already registered");
            return sms("reg", r);
        });
        on("/bbs/api/user/verifyRegisterSMSCode", r -> { code("reg", r.str("mobile"), r.str("code")); return ok(null); });
        on("/bbs/api/user/register", r -> {
            code("reg", r.str("mobile"), r.str("code"));
            Map<String, Object> u = create(r.str("username"), r.secret("password"), r.str("mobile"), "");
            db.useSms("reg", r.str("mobile"));
            return loggedIn(u);
        });
        on("/bbs/api/user/getResetPasswordCode", r -> {
            need(cms.byMobile(r.str("mobile")) != null, NO_USER, "user does not exist");
            return sms("reset", r);
        });
        on("/bbs/api/user/verifyResetPasswordCode", r -> { code("reset", r.str("mobile"), r.str("code")); return ok(null); });
        on("/bbs/api/user/resetPassword", r -> reset(r.str("mobile"), r.str("code"), r.secret("password")));
        on("/bbs/api/user/weixinLogin", r -> {
            String union = r.secret("unionId");
            need(!union.isEmpty(), BAD_PARAMS, "unionId is required");
            Map<String, Object> u = db.first("users", x -> union.equals(x.get("unionId")));
            need(u != null, WX_UNBOUND, "this WeChat account is not bound yet");
            return loggedIn(u);
        });
        on("/bbs/api/user/weixinRegister", r -> {
            String union = r.secret("unionId");
            need(!union.isEmpty(), BAD_PARAMS, "unionId is required");
            Map<String, Object> u = create(r.str("username"), r.secret("password"), "", r.str("email"));
            u.put("unionId", union);
            return loggedIn(u);
        });
        on("/bbs/api/user/weixinBind", r -> bind(r.secret("unionId"), r.str("username"), r.secret("password")));
        // com.zenmelia.api.Api calls: serviceName + step
        on("/bbs/bbsapinew/register_new_api.php", r -> {
            String mobile = r.str("mobile");
            switch (r.num("step", 0)) {
                case 1:
                    need(cms.byMobile(mobile) == null, TAKEN, "mobile already registered");
                    return sms("reg", r);
                case 2:
                    code("reg", mobile, r.str("telcode"));
                    return ok(null);
                case 3: {
                    code("reg", mobile, r.str("telcode"));
                    Map<String, Object> u = create(r.str("username"), r.secret("password"), mobile, "");
                    db.useSms("reg", mobile);
                    Map<String, Object> res = loggedIn(u);
                    // the older sign-up screen reads LoginNewBeanRspData: authcode, avatar_*
                    @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) res.get("rspData");
                    data.put("authcode", data.get("authCode"));
                    data.put("avatar_small", data.get("smallPortrait"));
                    data.put("avatar_middle", data.get("middlePortrait"));
                    data.put("avatar_big", data.get("bigPortrait"));
                    return res;
                }
                default:
                    throw new Fail(BAD_PARAMS, "unknown step");
            }
        });
        on("/bbs/bbsapinew/password_new_api.php", r -> {
            String mobile = r.str("mobile");
            switch (r.num("step", 0)) {
                case 1:
                    need(cms.byMobile(mobile) != null, NO_USER, "user does not exist");
                    return sms("reset", r);
                case 2:
                    code("reset", mobile, r.str("telcode"));
                    return ok(null);
                case 3:
                    return reset(mobile, r.str("telcode"), r.secret("password"));
                default:
                    throw new Fail(BAD_PARAMS, "unknown step");
            }
        });
        on("/bbs/bbsapinew/weixin_new_bind_api.php", r -> {
            String union = r.secret("unionid");
            if (r.num("action", 0) == 2) return bind(union, r.str("username"), r.secret("password"));
            need(!union.isEmpty(), BAD_PARAMS, "unionid is required");
            Map<String, Object> u = create(r.str("username"), r.secret("password"), "", r.str("email"));
            u.put("unionId", union);
            return loggedIn(u);
        });
        on("/cms/app/checker", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> apk = (Map<String, Object>) db.meta.get("apk");
            String have = r.str("appversion");
            int status = compare(have, str(apk.get("version"))) >= 0 ? 0 : compare(have, str(apk.get("min"))) < 0 ? 2 : 1;
            return ok(row("status", status, "version", str(apk.get("version")), "title", str(apk.get("title")),
                    "content", str(apk.get("content")), "link", str(apk.get("link"))));
        });
        on("/cms_web/ajax.php", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> cover = (Map<String, Object>) db.meta.get("cover");
            return ok(row("coverImageUrl", str(cover.get("coverImageUrl")), "adLink", str(cover.get("adLink"))));
        });
    }

    /** Dotted version compare ("1.0.2" < "1.0.10"); an empty version is the lowest. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? Store.toInt(x[k].replaceAll("\\D", "")) : 0, q = k < y.length ? Store.toInt(y[k].replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return a.isEmpty() && !b.isEmpty() ? -1 : 0;
    }

    Map<String, Object> sms(String purpose, Req r) {
        String mobile = r.str("mobile");
        need(mobile.matches("1\\d{10}"), BAD_PARAMS, "invalid mobile number");
        db.issueSms(purpose, mobile);
        return ok(null);
    }

    void code(String purpose, String mobile, String code) {
        need(!mobile.isEmpty() && !code.isEmpty(), BAD_PARAMS, "mobile and code are required");
        need(db.checkSms(purpose, mobile, code), BAD_CODE, "wrong or expired verification code");
    }

    Map<String, Object> create(String name, String password, String mobile, String email) {
        need(!name.isEmpty() && !password.isEmpty(), BAD_PARAMS, "user name and password are required");
        need(cms.byName(name) == null, TAKEN, "user name already taken");
        need(mobile.isEmpty() || cms.byMobile(mobile) == null, TAKEN, "mobile already registered");
        return db.insert("users", row("username", name, "password", password, "mobile", mobile, "email", email, "type", 1, "icon", "",
                "sex", "0", "birthday", "", "resideProvince", "", "resideCity", "", "desc", "", "introduce", "", "backgroundImg", "",
                "level", 1, "point", 0, "grouptitle", "Rookie", "medalImages", new ArrayList<>()));
    }

    Map<String, Object> reset(String mobile, String code, String password) {
        code("reset", mobile, code);
        Map<String, Object> u = cms.byMobile(mobile);
        need(u != null, NO_USER, "user does not exist");
        need(!password.isEmpty(), BAD_PARAMS, "password is required");
        u.put("password", password);
        db.useSms("reset", mobile);
        db.dropTokens(Store.id(u));
        return loggedIn(u);
    }

    Map<String, Object> bind(String union, String name, String password) {
        need(!union.isEmpty(), BAD_PARAMS, "unionId is required");
        Map<String, Object> u = cms.byName(name);
        need(u != null, NO_USER, "user does not exist");
        need(str(u.get("password")).equals(password), BAD_PASSWORD, "wrong password");
        u.put("unionId", union);
        return loggedIn(u);
    }

    private void news() {
        on("/cms/api/index/channelUpdateTime", r -> ok(row("updateTime", str(db.meta.get("channelUpdateTime")))));
        on("/cms/api/index/channels", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.t("channels")) out.add(row("channelId", Store.id(c), "channelName", str(c.get("channelName")), "sort", Store.toInt(c.get("sort"))));
            return ok(row("channels", out));
        });
        on("/cms/api/index/channelNews", r -> {
            int ch = r.num("channelId", 0), page = r.num("page", 1);
            List<Map<String, Object>> all = Store.newest(db.where("news", n -> ch == 0 || Store.toInt(n.get("channel")) == ch));
            List<Map<String, Object>> p = Store.page(all, page, r.num("pageSize", 20));
            need(page <= 1 || !p.isEmpty(), NO_DATA, "no more data");
            List<Object> items = new ArrayList<>(), slides = new ArrayList<>(), products = new ArrayList<>();
            for (Map<String, Object> n : p) items.add(newsItem(n));
            if (page <= 1) {
                for (Map<String, Object> s : db.where("slides", s -> Store.toInt(s.get("channel")) == ch)) {
                    slides.add(row("title", str(s.get("title")), "keyId", str(s.get("news")), "image", str(s.get("image")),
                            "type", Store.toInt(s.get("type")), "link", str(s.get("link"))));
                }
                for (Map<String, Object> e : db.where("entrances", e -> Store.toInt(e.get("channel")) == ch)) {
                    products.add(row("title", str(e.get("title")), "type", Store.toInt(e.get("type")), "link", str(e.get("link")),
                            "image", str(e.get("image")), "scheme", str(e.get("scheme"))));
                }
            }
            // "total" is the number of pages: the home feed compares it with the page it shows
            return ok(row("total", Store.pages(all.size(), r.num("pageSize", 20)), "products", products, "slides", slides, "newsData", items));
        });
        on("/cms/api/index/videoList", r -> {
            List<Map<String, Object>> all = Store.newest(db.where("news", n -> video(n) != null));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> n : pageOrEnd(all, r.num("page", 1), r.num("pageSize", 20))) items.add(newsItem(n));
            return ok(row("total", Store.pages(all.size(), r.num("pageSize", 20)), "videoData", items));
        });
        on("/cms/api/news/info", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> n = must("news", r.str("nid"), "article");
            int id = Store.id(n);
            n.put("view", Store.toInt(n.get("view")) + 1);
            List<Object> images = new ArrayList<>();
            int k = 0;
            for (Object img : list(n.get("images"))) images.add(row("imageId", String.valueOf(++k), "imageUrl", str(img)));
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("nid", String.valueOf(id));
            news.put("title", str(n.get("title")));
            news.put("author", name(n.get("uid")));
            news.put("media", name(n.get("uid")));
            news.put("publishTime", dateline(n));
            news.put("content", str(n.get("content")));
            news.put("summary", str(n.get("description")));
            news.put("shareSummary", str(n.get("description")));
            news.put("image", firstImage(n));
            news.put("shareImage", firstImage(n));
            news.put("shareTitle", str(n.get("title")));
            news.put("shareLink", "https://cms.sharesite.example/newsInfo?app=1&id=" + id);
            news.put("hasFavorite", db.marked("collect", meId(me), "news", id) ? 1 : 0);
            news.put("hasLike", db.marked("like", meId(me), "news", id) ? 1 : 0);
            news.put("hasUnlike", db.marked("unlike", meId(me), "news", id) ? 1 : 0);
            news.put("readCount", Store.toInt(n.get("view")));
            news.put("commentCount", commentCount("news", id));
            news.put("likeCount", db.markCount("like", "news", id));
            news.put("unlikeCount", db.markCount("unlike", "news", id));
            news.put("type", video(n) != null ? 1 : list(n.get("images")).size() >= 3 ? 2 : 0);
            news.put("video", videoBean(video(n)));
            news.put("imageList", list(n.get("images")));
            news.put("images", images);
            List<Map<String, Object>> cs = Store.newest(comments("news", id, false));
            List<Object> cd = new ArrayList<>();
            for (Map<String, Object> c : Store.page(cs, 1, Math.max(1, r.num("commentPageSize", 5)))) cd.add(commentData(c, me));
            List<Object> rel = new ArrayList<>();
            for (Map<String, Object> o : Store.newest(db.where("news", o -> Store.id(o) != id && Store.toInt(o.get("channel")) == Store.toInt(n.get("channel"))))) rel.add(newsItem(o));
            if (me != null) db.mark("foot", Store.id(me), "news", id, true);
            // comments "total": pages of commentPageSize, as the article screen reads it
            return ok(row("news", news, "comments", row("total", Store.pages(cs.size(), Math.max(1, r.num("commentPageSize", 5))), "commentData", cd), "relationNews", rel));
        });
        on("/cms/api/news/comments", r -> {
            Map<String, Object> me = viewer(r);
            List<Map<String, Object>> cs = Store.newest(comments("news", must("news", r.str("nid"), "article").get("id"), false));
            List<Object> cd = new ArrayList<>();
            for (Map<String, Object> c : pageOrEnd(cs, r.num("page", 1), r.num("pageSize", 10))) cd.add(commentData(c, me));
            return ok(row("total", Store.pages(cs.size(), r.num("pageSize", 10)), "commentData", cd));
        });
        on("/cms/api/comment/add", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> n = must("news", r.str("nid"), "article");
            need(r.has("content"), BAD_PARAMS, "content is required");
            int parent = r.num("parentId", 0);
            need(parent == 0 || db.get("comments", parent) != null, NOT_FOUND, "comment not found");
            Map<String, Object> c = db.insert("comments", row("target", "news", "oid", Store.id(n), "uid", Store.id(me), "pid", parent, "content", r.str("content")));
            return ok(row("commentData", commentData(c, me)));
        });
        on("/cms/api/comment/like", r -> once("like", login(r), "comment", must("comments", r.str("commentId"), "comment")));
        on("/cms/api/news/addFavorite", r -> once("collect", login(r), "news", must("news", r.str("nid"), "article")));
        on("/cms/api/news/cancelFavorite", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> n = must("news", r.str("nid"), "article");
            need(db.marked("collect", Store.id(me), "news", Store.id(n)), REPEAT, "not in your favourites");
            db.mark("collect", Store.id(me), "news", Store.id(n), false);
            return ok(null);
        });
        // the video page's like (type 1) and dislike (type 0); each takes back the other
        on("/cms/api/news/like", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> n = must("news", r.str("nid"), "article");
            boolean like = r.num("type", 1) != 0;
            Map<String, Object> done = once(like ? "like" : "unlike", me, "news", n);
            db.mark(like ? "unlike" : "like", Store.id(me), "news", Store.id(n), false);
            return done;
        });
        // favourites of the person tab (older cms calls)
        on("/cms/newstwo/favoriteslist", r -> {
            Map<String, Object> me = login(r);
            boolean videos = r.num("video", 0) == 1;
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> n : cms.marked("collect", me, "news")) if ((video(n) != null) == videos) all.add(n);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : pageOrEnd(all, r.num("page", 1), r.num("pagesize", 20))) {
                Map<String, Object> ch = db.get("channels", n.get("channel"));
                Map<String, Object> vid = video(n);
                String chName = ch == null ? "" : str(ch.get("channelName"));
                if (!videos) {
                    out.add(row("nid", String.valueOf(Store.id(n)), "title", str(n.get("title")), "channel_name", chName, "dateline", dateline(n), "photo", firstImage(n)));
                } else {
                    out.add(row("id", String.valueOf(Store.id(n)), "uuid", String.valueOf(Store.id(n)), "nid", String.valueOf(Store.id(n)), "type", 1,
                            "dateline", dateline(n), "commentCount", commentCount("news", Store.id(n)), "likesCount", db.markCount("like", "news", Store.id(n)),
                            "readCount", Store.toInt(n.get("view")), "jumpurl", "", "title", str(n.get("title")), "photo", str(vid.get("image")),
                            "main_url", str(vid.get("url")), "summary", str(n.get("description")), "vuid", "", "vwidth", Store.toInt(vid.get("width")),
                            "vheight", Store.toInt(vid.get("height")), "channel_name", chName, "moduletype", 100, "duration", seconds(str(vid.get("duration")))));
                }
            }
            return ok(videos ? row("page", String.valueOf(r.num("page", 1)), "video_list", out) : row("list", out));
        });
        on("/cms/newstwo/delfavorites", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> n = must("news", r.str("nid"), "article");
            need(db.marked("collect", Store.id(me), "news", Store.id(n)), SAME_STATE, "not in your favourites");
            db.mark("collect", Store.id(me), "news", Store.id(n), false);
            return ok(null);
        });
    }

    /** Sets a mark once; 2001 when it is already set. */
    Map<String, Object> once(String kind, Map<String, Object> me, String type, Map<String, Object> x) {
        need(!db.marked(kind, Store.id(me), type, Store.id(x)), REPEAT, "already done");
        db.mark(kind, Store.id(me), type, Store.id(x), true);
        return ok(row("count", db.markCount(kind, type, Store.id(x))));
    }

    private void forum() {
        on("/bbs/api/index/slidesList", r -> creamHeader());
        on("/api/appsindexslides.php", r -> creamHeader());
        on("/bbs/api/index/threadsList", r -> {
            int menu = r.num("menuId", 0);
            List<Map<String, Object>> all = cms.threads(0, 0);
            all.removeIf(t -> menu != 0 && Store.toInt(t.get("menuId")) != menu);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : pageOrEnd(all, r.num("page", 1), r.num("pageSize", 20))) out.add(post(t));
            // CreamListFragment reads total as the page count
            return ok(row("total", Store.pages(all.size(), r.num("pageSize", 20)), "threadList", out));
        });
        on("/api/appsindexthreads.php", r -> {
            int menu = r.num("menuId", 0), size = r.num("pagesize", 20);
            List<Map<String, Object>> all = cms.threads(0, 0);
            all.removeIf(t -> menu != 0 && Store.toInt(t.get("menuId")) != menu);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : pageOrEnd(all, r.num("page", 1), size)) out.add(post(t));
            return ok(row("pageCount", Store.pages(all.size(), size), "threadlist", out));
        });
        on("/bbs/api/forum/forumList", r -> forums(r, r.str("categoryType")));
        on("/api/getforumsbycategory.php", r -> forums(r, r.str("categorytype")));
        on("/bbs/api/favorites/favorite", r -> {
            Map<String, Object> me = login(r);
            boolean thread = "tid".equals(r.str("idType"));
            Map<String, Object> x = must(thread ? "threads" : "boards", r.str("opId"), thread ? "thread" : "board");
            boolean add = r.num("opType", 1) == 1;
            String type = thread ? "thread" : "block";
            need(db.marked("collect", Store.id(me), type, Store.id(x)) != add, REPEAT, add ? "already in your favourites" : "not in your favourites");
            db.mark("collect", Store.id(me), type, Store.id(x), add);
            return ok(row("isFavorite", add ? 1 : 0));
        });
        on("/bbs/api/thread/threadList", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> b = must("boards", r.str("fid"), "board");
            int fid = Store.id(b), page = r.num("page", 1), area = r.num("areaId", 0), size = r.num("pageSize", 20);
            // orderby: 1 latest replies, 2 latest threads, 3 digest; areaId: place in the app's area list, 0 all
            String order = r.str("orderby");
            List<Map<String, Object>> all = cms.threads(fid, "3".equals(order) ? 1 : 0);
            if (area != 0) all.removeIf(t -> Store.toInt(t.get("areaId")) != area);
            if ("1".equals(order)) all.sort((x, y) -> Long.compare(lastReply(y), lastReply(x)));
            List<Object> stick = new ArrayList<>(), normal = new ArrayList<>();
            if (page <= 1) for (Map<String, Object> t : all) if (Store.toInt(t.get("displayOrder")) > 0) stick.add(post(t));
            List<Map<String, Object>> rest = new ArrayList<>(all);
            rest.removeIf(t -> Store.toInt(t.get("displayOrder")) > 0);
            List<Map<String, Object>> p = Store.page(rest, page, size);
            need(page <= 1 || !p.isEmpty(), NO_DATA, "no more data");
            for (Map<String, Object> t : p) normal.add(post(t));
            Map<String, Object> info = row("icon", str(b.get("icon")), "forumBackground", str(b.get("forumBackground")), "name", str(b.get("name")),
                    "isFavorite", db.marked("collect", meId(me), "block", fid) ? 1 : 0, "moderators", list(b.get("moderators")));
            // FragmentPost reads total as the page count
            return ok(row("forumInfo", info, "total", Store.pages(rest.size(), size), "stickList", stick, "normalList", normal));
        });
        on("/bbs/api/thread/info", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> t = must("threads", r.str("tid"), "thread");
            int tid = Store.id(t);
            t.put("views", Store.toInt(t.get("views")) + 1);
            List<Map<String, Object>> cs = cms.threadComments(t, r.num("seeHost", 0) == 1);
            StringBuilder html = new StringBuilder();
            // each floor links its reply, "floor:NpPID" (floor N, post PID; the thread itself is floor 1, post 0);
            // a reply to a floor quotes it
            if (r.num("page", 1) <= 1) html.append("<div class=\"post\" id=\"p0\">").append(bbcode(str(t.get("content")))).append("<a href=\"floor:1p0\">回复</a></div>");
            int n = (r.num("page", 1) - 1) * 10 + 2;
            for (Map<String, Object> c : Store.page(cs, r.num("page", 1), 10)) {
                Map<String, Object> parent = Store.toInt(c.get("pid")) == 0 ? null : db.get("comments", c.get("pid"));
                html.append("<div class=\"post\" id=\"p").append(Store.id(c)).append("\"><b>").append(name(c.get("uid"))).append("</b> ")
                        .append(dateTime(c)).append(parent == null ? "" : "<blockquote>" + name(parent.get("uid")) + ": " + bbcode(str(parent.get("content"))) + "</blockquote>")
                        .append("<p>").append(bbcode(str(c.get("content")))).append("</p><a href=\"floor:").append(n++).append("p").append(Store.id(c)).append("\">回复</a></div>");
            }
            Map<String, Object> b = db.get("boards", t.get("fid"));
            boolean mod = b != null && me != null && list(b.get("moderators")).contains(me.get("username"));
            boolean own = me != null && Store.id(me) == Store.toInt(t.get("uid"));
            return ok(row("tid", String.valueOf(tid), "fid", str(t.get("fid")), "shareLink", "http://bbs.sharesite.example/thread_" + tid + "_1_1.html",
                    "shareTitle", str(t.get("title")), "isFavorite", db.marked("collect", meId(me), "thread", tid) ? 1 : 0, "firstPid", "0",
                    "total", Store.pages(cs.size(), 10), "allowList", row("allowDeleteThread", mod || own ? 1 : 0, "allowDigestThread", mod ? 1 : 0, "allowRate", mod ? 1 : 0),
                    "htmlContent", html.toString(), "authorName", name(t.get("uid")), "authorMiddlePortrait", icon(t.get("uid"))));
        });
        // IfOkNet calls of the older php forum
        on("/api/favoritesforums.php", r -> {
            Map<String, Object> me = login(r);
            if ("add".equals(r.str("action"))) {
                Map<String, Object> b = must("boards", r.str("fid"), "board");
                need(!db.marked("collect", Store.id(me), "block", Store.id(b)), SAME_STATE, "already in your favourites");
                db.mark("collect", Store.id(me), "block", Store.id(b), true);
                return ok(null);
            }
            int size = r.num("pagesize", 20);
            List<Map<String, Object>> all = favBoards(me);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : pageOrEnd(all, r.num("page", 1), size)) out.add(favBoard(b));
            return ok(row("pageCount", Store.pages(all.size(), size), "favoriteList", out));
        });
        on("/api/delfavorites.php", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> b = must("boards", r.str("fid"), "board");
            need(db.marked("collect", Store.id(me), "block", Store.id(b)), SAME_STATE, "not in your favourites");
            db.mark("collect", Store.id(me), "block", Store.id(b), false);
            return ok(null);
        });
        on("/api/favoritesthread.php", r -> {
            Map<String, Object> me = login(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : pageOrEnd(cms.marked("collect", me, "thread"), r.num("page", 1), r.num("pagesize", 20))) out.add(threadLine(t));
            return ok(row("bbsinfo", out));
        });
        on("/api/delfavoritesthread.php", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> t = must("threads", r.str("tid"), "thread");
            need(db.marked("collect", Store.id(me), "thread", Store.id(t)), SAME_STATE, "not in your favourites");
            db.mark("collect", Store.id(me), "thread", Store.id(t), false);
            return ok(null);
        });
        on("/api/postthread.php", r -> {
            Map<String, Object> me = login(r);
            Map<String, Object> b = must("boards", r.str("fid"), "board");
            need(r.has("subject") && r.has("message"), BAD_PARAMS, "subject and message are required");
            Map<String, Object> t = db.insert("threads", cms.newThread(me, b, r.str("subject"), r.str("message"), r.str("aid")));
            return ok(row("tid", String.valueOf(Store.id(t)), "fid", String.valueOf(Store.id(b))));
        });
        on("/api/postreply.php", r -> reply(r, 0));
        on("/api/quote.php", r -> reply(r, r.num("pid", 0)));
        on("/api/my_thread.php", r -> {
            Map<String, Object> me = login(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : pageOrEnd(Store.newest(threadsOf(Store.id(me))), r.num("page", 1), r.num("pagesize", 20))) out.add(threadLine(t));
            return ok(row("threads", out));
        });
        on("/api/my_posts.php", r -> {
            Map<String, Object> me = login(r);
            List<Map<String, Object>> mine = Store.newest(db.where("comments", c -> "thread".equals(c.get("target")) && Store.toInt(c.get("uid")) == Store.id(me)));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : pageOrEnd(mine, r.num("page", 1), r.num("pagesize", 20))) {
                Map<String, Object> t = db.get("threads", c.get("oid"));
                Map<String, Object> line = t == null ? row("tid", str(c.get("oid")), "subject", "", "forumname", "") : threadLine(t);
                line.put("pid", String.valueOf(Store.id(c)));
                line.put("message", str(c.get("content")));
                line.put("dateline", dateline(c));
                out.add(line);
            }
            return ok(row("posts", out));
        });
        on("/bbs/bbsapinew/gettoken.php", r -> {
            Map<String, Object> me = login(r);
            // the forum's pictures: Qiniu answers each upload with its attachment id and the bbcode that shows it (FilePart)
            String returnBody = "{\"aid\":\"$(key)\",\"imgbbcode\":\"[img]" + str(db.meta.get("imgBase")) + "$(key)[/img]\",\"key\":\"$(key)\",\"hash\":\"$(hash)\"}";
            String policy = Base64.getUrlEncoder().encodeToString(Json.write(row("scope", "forum", "deadline", System.currentTimeMillis() / 1000 + 3600,
                    "uid", Store.id(me), "returnBody", returnBody)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // Qiniu's own upload tokens are the access key, then the URL-safe Base64 of an
            // HMAC-SHA1 of the encoded policy under the secret key, then the encoded policy, all
            // joined by colons. This stub puts a fixed word and the MD5 hex of the encoded policy
            // in the first two places instead, so Qiniu would reject the token rather than accept
            // the upload.
            return ok(row("uptoken", "standin:" + Req.md5hex(policy) + ":" + policy));
        });
    }

    Map<String, Object> creamHeader() {
        List<Object> menus = new ArrayList<>(), slides = new ArrayList<>();
        for (Map<String, Object> m : db.t("creamMenus")) menus.add(row("menuId", Store.id(m), "name", str(m.get("name"))));
        for (Map<String, Object> s : db.t("bbsSlides")) {
            slides.add(row("bannerId", str(s.get("thread")), "image", str(s.get("image")), "photo", str(s.get("image")), "title", str(s.get("title")),
                    "stitle", str(s.get("stitle")), "link", str(s.get("link")), "type", Store.toInt(s.get("type"))));
        }
        return ok(row("menus", menus, "slides", slides, "banner", slides, "menusCount", menus.size(), "slidesCount", slides.size()));
    }

    /** The forum's [img]url[/img] tags as HTML pictures. */
    static String bbcode(String text) {
        return text.replaceAll("\\[img\\]([^\\[]+)\\[/img\\]", "<img src=\"$1\"/>");
    }

    /** When a thread was last replied to (or posted, without replies). */
    long lastReply(Map<String, Object> t) {
        long last = time(t);
        for (Map<String, Object> c : cms.threadComments(t, false)) last = Math.max(last, time(c));
        return last;
    }

    Map<String, Object> forums(Req r, String categoryType) {
        Map<String, Object> me = viewer(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> z : db.t("zones")) {
            if (categoryType.isEmpty() || categoryType.equals(str(z.get("categoryType")))) out.add(zone(z, me));
        }
        return ok(row("categoryList", out));
    }

    List<Map<String, Object>> favBoards(Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String fid : db.markedBy("collect", Store.id(me), "block")) {
            Map<String, Object> b = db.get("boards", fid);
            if (b != null) out.add(b);
        }
        return out;
    }

    Map<String, Object> reply(Req r, int pid) {
        Map<String, Object> me = login(r);
        Map<String, Object> t = must("threads", r.str("tid"), "thread");
        need(r.has("message"), BAD_PARAMS, "message is required");
        need(pid == 0 || db.get("comments", pid) != null, NOT_FOUND, "post not found");
        Map<String, Object> c = cms.addComment(me, "thread", Store.id(t), pid, r.str("message"), r);
        return ok(row("pid", String.valueOf(Store.id(c)), "tid", String.valueOf(Store.id(t))));
    }

    private void person() {
        on("/map/v1/bbsapp/member-dynamic/member-info", r -> {
            Map<String, Object> me = viewer(r);
            Map<String, Object> u = must("users", r.has("uid") ? r.str("uid") : String.valueOf(meId(me)), "user");
            int id = Store.id(u);
            return ok(row("uid", String.valueOf(id), "customer_name", str(u.get("username")), "customer_header_picture_small", str(u.get("icon")),
                    "customer_signature", str(u.get("desc")), "customer_bbs_level", String.valueOf(Store.toInt(u.get("level"))),
                    "customer_bbs_score", String.valueOf(Store.toInt(u.get("point"))),
                    "collection_num", dynamics(id, "collection").size(), "comment_num", dynamics(id, "comment").size(),
                    "dynamic_num", dynamics(id, "dynamic").size(), "post_num", dynamics(id, "post").size(),
                    "fans_num", fans(id), "follow_num", follows(id)));
        });
        on("/map/v1/bbsapp/member-dynamic/member-dynamic", r -> {
            List<Map<String, Object>> all = dynamics(Store.toInt(r.str("uid")), r.str("tag"));
            int page = r.num("page", 1);
            List<Map<String, Object>> p = Store.page(all, page, 20);
            need(page <= 1 || !p.isEmpty(), NO_DATA, "no more data");
            return ok(row("list", p, "page", page, "total", all.size(), "hasNext", page * 20 < all.size()));
        });
    }

    /**
     * A user's dynamics for a tab of the person screen (tag dynamic, post, comment, collection),
     * newest first: DynamicPageBean.Dynamic rows. type: 10 a thread, 20 a reply to a thread, 30 a
     * comment on an article, 40 an article, 50 a favourite; a favourite's data_type: 10 article,
     * 30 video article, 40 board, 50 thread. content_ext is what a reply, comment or favourite
     * refers to.
     */
    List<Map<String, Object>> dynamics(int uid, String tag) {
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean all = tag.isEmpty() || tag.equals("dynamic");
        if (all || tag.equals("post")) {
            for (Map<String, Object> t : threadsOf(uid)) {
                rows.add(dynamic(String.valueOf(Store.id(t)), 10, 0, time(t), str(t.get("title")), excerpt(str(t.get("content")), 100), list(t.get("images")), null));
            }
            for (Map<String, Object> n : newsOf(uid)) {
                rows.add(dynamic(String.valueOf(Store.id(n)), 40, 0, time(n), str(n.get("title")), str(n.get("description")), list(n.get("images")), null));
            }
        }
        if (all || tag.equals("comment")) {
            for (Map<String, Object> c : db.where("comments", c -> Store.toInt(c.get("uid")) == uid)) {
                boolean thread = "thread".equals(c.get("target"));
                Map<String, Object> on = db.get(thread ? "threads" : "news", c.get("oid"));
                if (on == null || !(thread || "news".equals(c.get("target")))) continue;
                rows.add(dynamic(str(c.get("oid")), thread ? 20 : 30, thread ? 0 : video(on) != null ? 30 : 10, time(c), "", str(c.get("content")), null,
                        row("title", str(on.get("title")), "photo", firstImage(on))));
            }
        }
        if (all || tag.equals("collection")) {
            for (Map<String, Object> m : db.where("marks", m -> "collect".equals(m.get("kind")) && Store.toInt(m.get("uid")) == uid)) {
                String type = str(m.get("type"));
                Map<String, Object> on = db.get(type.equals("news") ? "news" : type.equals("block") ? "boards" : type.equals("thread") ? "threads" : "", m.get("oid"));
                if (on == null) continue;
                int dataType = type.equals("news") ? (video(on) != null ? 30 : 10) : type.equals("block") ? 40 : 50;
                String title = str(on.get(type.equals("block") ? "name" : "title"));
                rows.add(dynamic(str(m.get("oid")), 50, dataType, time(m), "收藏 " + title, "", null,
                        row("title", title, "photo", type.equals("block") ? str(on.get("icon")) : firstImage(on))));
            }
        }
        List<Map<String, Object>> out = Store.newest(rows);
        for (Map<String, Object> x : out) x.remove("gmtCreate");
        return out;
    }

    static Map<String, Object> dynamic(String did, int type, int dataType, long time, String title, String content, List<Object> photos, Map<String, Object> refs) {
        return row("did", did, "type", type, "data_type", dataType, "dateline", time / 1000, "title", title, "content", content,
                "photos", photos, "content_ext", refs, "gmtCreate", time);
    }

    private void search() {
        Handler h = r -> {
            boolean news = r.num("fromtype", 1) == 2;
            String q = r.any("query", "keyword");
            int size = r.num("pagesize", 20);
            List<Map<String, Object>> all = news
                    ? Store.newest(db.where("news", n -> matches(q, n.get("title"), n.get("description"), n.get("content"))))
                    : Store.newest(db.where("threads", t -> matches(q, t.get("title"), t.get("content"))));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : pageOrEnd(all, r.num("page", 1), size)) {
                out.add(news ? row("tid", String.valueOf(Store.id(x)), "nid", String.valueOf(Store.id(x)), "fid", "", "title", str(x.get("title")),
                        "content", str(x.get("description")), "dateline", dateline(x)) : threadLine(x));
            }
            return ok(row("searchinfo", out, "pagenumbers", Store.pages(all.size(), size)));
        };
        on("/api/search.php", h);
        on("/api/siteSearch.php", h);
        on("/api/forumSearch.php", h);
    }
}
