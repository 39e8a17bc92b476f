package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own backend servers, which can't be had: the zenmelia CMS/forum API
 * (cms.backend.example, enroll-api.example), the ax gateways and the older PHP services on the
 * ~30 hosts the code names (gw.*.example, api.example, msg.*.example, ...), the image hosts that
 * serve uploads back, the SMS gateway (codes are printed and can be read at
 * http://127.0.0.1/stand-in/sms?mobile=...), a user's recorded short video (there is no recorder:
 * http://127.0.0.1/stand-in/video?uid=...&title=... adds one) and the Qiniu upload host. One JDK HttpServer on port
 * 80 and one HttpsServer on 443 answer every host; a hosts file given to the JVM
 * (-Djdk.net.hosts.file=stubs/server/hosts) sends those names to 127.0.0.1 and the build makes the
 * self-signed certificate (keytool, one SAN per host) that the clients trust
 * (-Djavax.net.ssl.trustStore). Everything is kept in memory, starting from stubs/server/seed.json.
 *
 * Run alone: mvn -q test-compile exec:exec@server. In tests: StubServer.ensureRunning().
 * System properties: stubserver.seed (default stubs/server/seed.json), stubserver.keystore
 * (default target/stub-server/keystore.p12), stubserver.storepass (default changeit).
 */
public final class StubServer {
    private static final String[] QINIU_HOSTS = {"upload.qiniu.com", "up.qiniu.com", "upload-z1.qiniu.com", "up-z1.qiniu.com"};
    private static StubServer running;

    final Store db;
    final CmsApi cms;
    final Gateway gateway;
    final OpenApi open;
    /** The raw query string of the last request to each path (tests check what travels in the address). */
    final Map<String, String> lastQuery = new java.util.HashMap<>();
    private HttpServer http;
    private HttpsServer https;

    StubServer(Store db) {
        this.db = db;
        cms = new CmsApi(db);
        gateway = new Gateway(db, cms);
        open = new OpenApi(db, cms);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println("[stub-server] listening on :80 and :443 (seed " + seedPath() + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    /**
     * Starts the server in a JVM of its own unless one already answers on 80 and 443 (then that
     * one is used). Not in the caller's JVM: a TLS server inside the Robolectric sandbox would
     * load the sandbox's security provider before the Android environment is set up.
     */
    public static synchronized void ensureRunning() {
        if (running != null || (listening(80) && listening(443))) return;
        try {
            List<String> cmd = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path")));
            for (String p : new String[] {"stubserver.keystore", "stubserver.storepass", "stubserver.seed"}) {
                if (System.getProperty(p) != null) cmd.add("-D" + p + "=" + System.getProperty(p));
            }
            cmd.add(StubServer.class.getName());
            Process proc = new ProcessBuilder(cmd).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(proc::destroy));
            for (int i = 0; i < 300 && !(listening(80) && listening(443)); i++) Thread.sleep(100);
            if (!proc.isAlive()) throw new IllegalStateException("exit " + proc.exitValue());
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    /** The last SMS code the stand-in sent to a mobile for a purpose (fast, reg, reset, media), or null. */
    public static String smsCode(String purpose, String mobile) {
        try {
            Object code = ((Map<?, ?>) standIn("sms?mobile=" + mobile).get("codes")).get(purpose);
            return code == null ? null : code.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /** The raw query string of the last request to a path ("null" when it had none), or null when none came. */
    public static String lastQuery(String path) {
        try {
            Object query = standIn("query?path=" + java.net.URLEncoder.encode(path, "UTF-8")).get("query");
            return query == null ? null : query.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /** The JSON object a running stand-in answers on http://127.0.0.1/stand-in/ plus the given address. */
    private static Map<?, ?> standIn(String address) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/stand-in/" + address).openConnection();
        try (InputStream in = c.getInputStream()) {
            return Json.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static Path seedPath() { return Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")); }

    static StubServer start() throws Exception {
        StubServer s = new StubServer(new Store(seedPath()));
        s.http = HttpServer.create(new InetSocketAddress(80), 64);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool(daemon()));
        s.https = HttpsServer.create(new InetSocketAddress(443), 64);
        s.https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        s.https.createContext("/", s::handle);
        s.https.setExecutor(Executors.newCachedThreadPool(daemon()));
        s.http.start();
        s.https.start();
        return s;
    }

    private static java.util.concurrent.ThreadFactory daemon() {
        return r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        };
    }

    void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    private static SSLContext tls() throws Exception {
        char[] pass = System.getProperty("stubserver.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "target/stub-server/keystore.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            synchronized (db) {
                route(r);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            byte[] b = ("{\"error\":" + Json.write(String.valueOf(t)) + "}").getBytes(StandardCharsets.UTF_8);
            try {
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (IOException ignored) {
                // the answer was already started
            }
            ex.close();
        }
    }

    private void route(Req r) throws Exception {
        String p = r.path;
        lastQuery.put(p, String.valueOf(r.ex.getRequestURI().getRawQuery()));
        if (r.host.equals("cms.backend.example") && p.startsWith("/api/")) {
            Area.Handler h = cms.find(p.substring(5));
            if (h != null) { r.json(cms.answer(h, r)); return; }
        }
        if (r.host.equals("enroll-api.example")) {
            Area.Handler h = cms.find(p.substring(1));
            if (h != null) { r.json(cms.answer(h, r)); return; }
        }
        if (p.endsWith("/ajax.php") && r.all("c").contains("newstwo")) p = p + "?newstwo";
        Area.Handler h = gateway.find(p);
        if (h != null) { r.json(gateway.answer(h, r)); return; }
        h = open.find(p);
        if (h != null) { r.json(open.answer(h, r)); return; }
        for (String q : QINIU_HOSTS) if (r.host.equals(q) && "POST".equals(r.method)) { qiniu(r); return; }
        if ((r.host.equals("127.0.0.1") || r.host.equals("localhost")) && p.equals("/stand-in/sms")) {
            Map<String, Object> codes = Store.row();
            for (String purpose : new String[]{"fast", "reg", "reset", "media"}) {
                String c = db.lastSms(purpose, r.str("mobile"));
                if (c != null) codes.put(purpose, c);
            }
            r.json(Store.row("mobile", r.str("mobile"), "codes", codes));
            return;
        }
        if ((r.host.equals("127.0.0.1") || r.host.equals("localhost")) && p.equals("/stand-in/query")) {
            r.json(Store.row("path", r.str("path"), "query", lastQuery.get(r.str("path"))));
            return;
        }
        if ((r.host.equals("127.0.0.1") || r.host.equals("localhost")) && p.equals("/stand-in/video")) {
            // a short video that user uid recorded and uploaded (the recorder SDK and its upload are not here); in no bar
            Map<String, Object> v = db.insert("videos", Store.row("uid", Store.toInt(r.str("uid")), "title", r.str("title"),
                    "cover", "http://img.example/seed/v" + r.str("uid") + ".png", "url", "http://media.example/seed/u" + r.str("uid") + ".mp4",
                    "width", 720, "height", 1280, "bar", 0, "classify", r.num("classify", 0), "childName", "", "view", 0, "shareNum", 0));
            r.json(Store.row("id", Store.id(v)));
            return;
        }
        if ("GET".equals(r.method) || "HEAD".equals(r.method)) { file(r); return; }
        System.err.println("[stub-server] no such call: " + r.method + " " + r.host + r.path);
        r.send(404, "application/json", Json.write(Store.row("error", "no such call: " + r.method + " " + r.host + r.path)).getBytes(StandardCharsets.UTF_8));
    }

    /** Qiniu form upload: fields token, key (optional) and file; answers {"hash","key"} or {"error"}. */
    private void qiniu(Req r) throws IOException {
        String token = r.str("token");
        if (!token.startsWith("standin:") || r.files.isEmpty()) {
            r.send(401, "application/json", Json.write(Store.row("error", token.isEmpty() ? "token not specified" : r.files.isEmpty() ? "file not specified" : "bad token"))
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req.Upload f = r.files.values().iterator().next();
        String key = db.putFile(r.has("key") ? r.str("key") : f.fileName, f.type, f.data);
        String hash = Req.md5hex(new String(f.data, StandardCharsets.ISO_8859_1));
        // as Qiniu does: the answer is the token policy's returnBody with its $(...) variables filled in
        String returnBody = returnBody(token);
        if (returnBody != null) {
            String body = returnBody.replace("$(key)", key).replace("$(hash)", hash).replace("$(fsize)", String.valueOf(f.data.length))
                    .replace("$(mimeType)", f.type == null ? "" : f.type).replace("$(fname)", f.fileName == null ? "" : f.fileName);
            r.send(200, "application/json", body.getBytes(StandardCharsets.UTF_8));
            return;
        }
        r.json(Store.row("hash", hash, "key", key));
    }

    /** The returnBody of an upload token's policy (standin:sign:base64url(policy)), or null. */
    static String returnBody(String token) {
        try {
            String policy = new String(java.util.Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)), StandardCharsets.UTF_8);
            Object body = Json.parseObject(policy).get("returnBody");
            return body == null ? null : body.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Uploaded files are served back on any host; other image paths get a plain generated placeholder, .mp3 paths a second of silence, .apk paths the seed file. */
    private void file(Req r) throws IOException {
        String key = r.path.substring(1);
        if (key.startsWith("./images/") || key.startsWith("images/")) key = key.substring(key.indexOf("images/") + 7); // microblog pictures
        byte[] data = db.file(key);
        if (data != null) { r.send(200, db.fileType(key), data); return; }
        String lower = key.toLowerCase();
        if (lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) { r.send(200, "image/png", placeholder(r.host + "/" + key)); return; }
        if (lower.endsWith(".mp3")) { r.send(200, "audio/mpeg", silence()); return; }
        // no newer build of the app is here: an update package's address answers a small file the server has, its seed
        if (lower.endsWith(".apk")) { r.send(200, "application/vnd.android.package-archive", Files.readAllBytes(seedPath())); return; }
        r.send(404, "text/plain; charset=utf-8", ("not found: " + r.host + r.path).getBytes(StandardCharsets.UTF_8));
    }

    /** About a second of silence as MPEG-1 Layer III: 38 frames of 128 kbit/s at 44.1 kHz (417 bytes each) with empty side info. */
    static byte[] silence() {
        byte[] out = new byte[38 * 417];
        for (int f = 0; f < 38; f++) {
            out[f * 417] = (byte) 0xFF;
            out[f * 417 + 1] = (byte) 0xFB;
            out[f * 417 + 2] = (byte) 0x90;
            out[f * 417 + 3] = (byte) 0x64;
        }
        return out;
    }

    /** A flat colour square, the colour taken from the path, so each picture looks different. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
