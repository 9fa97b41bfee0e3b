/*
 * Stand-in written for this project for three remote services the app talks to:
 * the app's own API server (/api/...), Qiniu's upload host (POST /) and image host (GET /qn/<key>), and
 * WeChat's sign-in API (/sns/...). Everything is kept in memory; plants and articles are seeded at start
 * from the classpath resource /server-data.tsv. Generated placeholder images are served under /img/.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {

    record Plant(int id, String name, String alias, String type, String desc) {}

    record Article(int id, String type, String title, String author, String ctime, String tag, String content) {}

    static final class User {
        int uid;
        String openId, nickName, headImgUrl, singular = "";
    }

    record Reply(int status, Object body) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json;charset=utf-8";
    private static final String QINIU_AK = "stubak";
    private static final byte[] QINIU_SK = "stub-qiniu-secret-key".getBytes(UTF_8);
    private static final Base64.Encoder B64 = Base64.getUrlEncoder(); // URL-safe, with padding

    private final HttpServer http;
    private final ExecutorService exec;
    private final String base;
    private final List<Plant> plants = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();

    // all mutable state below is guarded by lock
    private final Object lock = new Object();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, LinkedHashSet<String>> collections = new HashMap<>();
    private final List<String> advice = new ArrayList<>();
    private final Set<String> qiniuTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();

    private StubServer(HttpServer http, ExecutorService exec) {
        this.http = http;
        this.exec = exec;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        loadSeed();
    }

    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService exec = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer s = new StubServer(http, exec);
            http.setExecutor(exec);
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        exec.shutdown();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = URI.create(System.getProperty("altebex.server", "http://localhost:8080/")).getPort();
        StubServer s = start(port < 0 ? 8080 : port);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    private void loadSeed() {
        InputStream in = StubServer.class.getResourceAsStream("/server-data.tsv");
        if (in == null) throw new IllegalStateException("server-data.tsv not on classpath");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] c = line.split("\t");
                if (c[0].equals("plant")) {
                    plants.add(new Plant(plants.size() + 1, c[1], c[2], c[3], c[4]));
                } else if (c[0].equals("article")) {
                    articles.add(new Article(articles.size() + 1, c[1], c[2], c[3], c[4], c[5], c[6]));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            if (method.equals("GET")) {
                if (path.startsWith("/img/") && path.endsWith(".png")) {
                    sendBytes(ex, 200, "image/png", png(path.substring(5)));
                    return;
                }
                if (path.startsWith("/qn/")) {
                    byte[] b;
                    synchronized (lock) {
                        b = files.get(path.substring(4));
                    }
                    if (b == null) send(ex, 404, Map.of("error", "file not found"));
                    else sendBytes(ex, 200, guessType(b), b);
                    return;
                }
                if (path.equals("/sns/oauth2/access_token")) {
                    send(ex, 200, wxAccessToken(q));
                    return;
                }
                if (path.equals("/sns/userinfo")) {
                    send(ex, 200, wxUserInfo(q));
                    return;
                }
            } else if (method.equals("POST")) {
                if (path.equals("/")) {
                    Reply r = qiniuUpload(ex.getRequestHeaders().getFirst("Content-Type"),
                            ex.getRequestBody().readAllBytes());
                    send(ex, r.status(), r.body());
                    return;
                }
                if (path.startsWith("/api/")) {
                    q.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
                    Reply r = api(path, ex.getRequestHeaders().getFirst("token"), q);
                    if (r != null) {
                        send(ex, r.status(), r.body());
                        return;
                    }
                }
            }
            send(ex, 404, err(404, 404, "not found").body());
        } catch (Exception e) {
            send(ex, 500, err(500, 500, String.valueOf(e)).body());
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- app API

    private Reply api(String path, String headerToken, Map<String, String> f) {
        String tok = empty(headerToken) ? f.get("token") : headerToken;
        synchronized (lock) {
            User u = userOf(tok);
            switch (path) {
                case "/api/user/tokenLogin": {
                    String t = empty(f.get("token")) ? headerToken : f.get("token");
                    User tu = userOf(t);
                    return tu == null ? needLogin(200) : ok("登录成功", userJson(tu, t));
                }
                case "/api/user/wechatLogin": {
                    String openId = f.get("openId");
                    if (empty(openId)) return err(200, 4001, "openId不能为空");
                    User w = users.stream().filter(x -> x.openId.equals(openId)).findFirst().orElse(null);
                    if (w == null) {
                        w = new User();
                        w.uid = users.size() + 1;
                        w.openId = openId;
                        w.nickName = f.getOrDefault("nickName", "");
                        w.headImgUrl = f.getOrDefault("headImgUrl", "");
                        users.add(w);
                    }
                    String t = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(t, w.uid);
                    return ok("登录成功", userJson(w, t));
                }
                case "/api/user/exitLogin":
                    if (u == null) return needLogin(401);
                    tokens.remove(tok);
                    return ok("退出成功", null);
                case "/api/user/editUserInfo": {
                    if (u == null) return needLogin(401);
                    String name = f.getOrDefault("filedName", ""), value = f.getOrDefault("filedValue", "");
                    switch (name) {
                        case "nickName": u.nickName = value; break;
                        case "singular": u.singular = value; break;
                        case "headImgUrl": u.headImgUrl = value; break;
                        default: return err(400, 4002, "不支持修改的字段: " + name);
                    }
                    return ok("修改成功", userJson(u, tok));
                }
                case "/api/qiniu/token": {
                    String t = qiniuToken();
                    qiniuTokens.add(t);
                    return ok("success", t);
                }
                case "/api/botany/typeList": {
                    String type = f.getOrDefault("type", "");
                    return ok("success", plants.stream().filter(p -> p.type().equals(type)).map(this::plantJson).toList());
                }
                case "/api/botany/search": {
                    String name = f.getOrDefault("name", "");
                    return ok("success", name.isEmpty() ? List.of()
                            : plants.stream().filter(p -> p.name().contains(name)).map(this::plantJson).toList());
                }
                case "/api/article/recommend": {
                    String tag = f.getOrDefault("type", "");
                    return ok("success", articles.stream().filter(a -> a.type().equals("yanghua") && a.tag().equals(tag))
                            .map(this::articleJson).toList());
                }
                case "/api/article/zhonghua":
                    return ok("success", page("yanghua", f));
                case "/api/article/huayu":
                    return ok("success", page("huayu", f));
                case "/api/article/info": {
                    Article a = article(f);
                    if (a == null) return err(200, 4004, "文章不存在");
                    Map<String, Object> m = articleJson(a);
                    m.put("is_col", u != null && collected(u).contains(key(a)) ? 1 : 0);
                    return ok("success", m);
                }
                case "/api/article/collection": {
                    if (u == null) return needLogin(200);
                    Article a = article(f);
                    if (a == null) return err(200, 4004, "文章不存在");
                    Set<String> c = collected(u);
                    if (c.remove(key(a))) return ok("取消收藏", Map.of("is_del", 1));
                    c.add(key(a));
                    return ok("收藏成功", Map.of("is_del", 0));
                }
                case "/api/article/myCollection": {
                    if (u == null) return needLogin(200);
                    List<Object> out = new ArrayList<>();
                    for (String k : collected(u)) {
                        String[] p = k.split(":");
                        Article a = article(Map.of("type", p[0], "id", p[1]));
                        if (a != null) out.add(articleJson(a));
                    }
                    return ok("success", out);
                }
                case "/api/advice/add": {
                    if (u == null) return needLogin(401);
                    String content = f.getOrDefault("content", "");
                    if (content.isBlank()) return err(400, 4003, "内容不能为空");
                    advice.add(u.uid + "\t" + content);
                    return ok("提交成功", null);
                }
                default:
                    return null;
            }
        }
    }

    private User userOf(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid - 1);
    }

    private Set<String> collected(User u) {
        return collections.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
    }

    private static String key(Article a) {
        return a.type() + ":" + a.id();
    }

    private Article article(Map<String, String> f) {
        int id = intParam(f, "id", -1);
        String type = f.getOrDefault("type", "");
        return articles.stream().filter(a -> a.id() == id && a.type().equals(type)).findFirst().orElse(null);
    }

    private List<Object> page(String type, Map<String, String> f) {
        int page = Math.max(1, intParam(f, "page", 1)), size = Math.max(1, intParam(f, "pageSize", 10));
        List<Article> all = articles.stream().filter(a -> a.type().equals(type)).toList();
        int from = (page - 1) * size;
        if (from >= all.size()) return List.of();
        List<Object> out = new ArrayList<>();
        for (Article a : all.subList(from, Math.min(all.size(), from + size))) out.add(articleJson(a));
        return out;
    }

    private Map<String, Object> plantJson(Plant p) {
        return map("id", p.id(), "name", p.name(), "aliasname", p.alias(), "img", base + "img/plant" + p.id() + ".png",
                "type", p.type(), "description", p.desc());
    }

    private Map<String, Object> articleJson(Article a) {
        return map("id", a.id(), "title", a.title(), "img", base + "img/article" + a.id() + ".png",
                "content", a.content(), "author", a.author(), "type", a.type(), "ctime", a.ctime());
    }

    private static Map<String, Object> userJson(User u, String token) {
        return map("token", token, "userInfo",
                map("uid", u.uid, "nickName", u.nickName, "headImgUrl", u.headImgUrl, "singular", u.singular));
    }

    /** Ordered JSON object from key, value, key, value...; null values are left out. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Reply ok(String msg, Object data) {
        return new Reply(200, map("code", 2000, "msg", msg, "data", data));
    }

    private static Reply err(int status, int code, String msg) {
        return new Reply(status, map("code", code, "msg", msg));
    }

    private static Reply needLogin(int status) {
        return err(status, 4010, "请先登录");
    }

    // ---------------------------------------------------------------- Qiniu

    private static String qiniuToken() {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = B64.encodeToString(("{\"scope\":\"huashi\",\"deadline\":" + deadline + "}").getBytes(UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(QINIU_SK, "HmacSHA1"));
            return QINIU_AK + ":" + B64.encodeToString(mac.doFinal(policy.getBytes(UTF_8))) + ":" + policy;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply qiniuUpload(String contentType, byte[] body) {
        int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (bi < 0) return new Reply(400, Map.of("error", "not a multipart/form-data request"));
        String boundary = contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        Map<String, byte[]> parts = parseMultipart(body, boundary);
        String token = parts.containsKey("token") ? new String(parts.get("token"), UTF_8) : "";
        byte[] file = parts.get("file");
        synchronized (lock) {
            // An upload token is checked only by membership in the issued set, never by signature
            // or deadline, so it stays valid until the server stops, unlike Qiniu, which rejects
            // an upload token past its deadline.
            if (!qiniuTokens.contains(token)) return new Reply(401, Map.of("error", "invalid token"));
        }
        if (file == null) return new Reply(400, Map.of("error", "file is empty"));
        String hash = HexFormat.of().formatHex(sha1(file));
        String key = parts.containsKey("key") ? new String(parts.get("key"), UTF_8) : hash;
        synchronized (lock) {
            files.put(key, file);
        }
        return new Reply(200, map("key", key, "hash", hash));
    }

    /** Part name -> part bytes. Parts are "--boundary CRLF headers CRLFCRLF bytes CRLF--boundary". */
    private static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(UTF_8);
        byte[] next = ("\r\n--" + boundary).getBytes(UTF_8);
        byte[] crlf2 = "\r\n\r\n".getBytes(UTF_8);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 >= body.length || (body[pos] == '-' && body[pos + 1] == '-')) break;
            pos += 2; // CRLF after the boundary line
            int headEnd = indexOf(body, crlf2, pos);
            if (headEnd < 0) break;
            String headers = new String(body, pos, headEnd - pos, UTF_8);
            int end = indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            String name = null;
            for (String h : headers.split("\r\n")) {
                if (!h.toLowerCase().startsWith("content-disposition:")) continue;
                int ni = h.indexOf(" name=\"") >= 0 ? h.indexOf(" name=\"") : h.indexOf(";name=\"");
                if (ni >= 0) name = h.substring(ni + 7, h.indexOf('"', ni + 7));
            }
            if (name != null) parts.put(name, Arrays.copyOfRange(body, headEnd + 4, end));
            pos = end + 2; // at the next "--boundary"
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String guessType(byte[] b) {
        if (b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) return "image/jpeg";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- WeChat

    private Map<String, Object> wxAccessToken(Map<String, String> q) {
        String code = q.get("code");
        // Only code is read: appid, secret and grant_type are ignored, and the same code can be
        // used again, giving the same openid each time, whereas WeChat checks the app credentials
        // and accepts each code once.
        if (empty(code)) return map("errcode", 40029, "errmsg", "invalid code");
        String h = HexFormat.of().formatHex(sha1(code.getBytes(UTF_8)));
        String openid = "wxo_" + h.substring(0, 16);
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        synchronized (lock) {
            wxTokens.put(accessToken, openid);
        }
        return map("access_token", accessToken, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "openid", openid, "scope", "snsapi_userinfo", "unionid", "wxu_" + h.substring(16, 32));
    }

    private Map<String, Object> wxUserInfo(Map<String, String> q) {
        String openid = q.get("openid");
        String known;
        synchronized (lock) {
            // Access tokens are never removed here, so they outlive the 7200 seconds advertised in
            // expires_in, while WeChat stops accepting them once they expire.
            known = q.get("access_token") == null ? null : wxTokens.get(q.get("access_token"));
        }
        if (known == null || !known.equals(openid)) return map("errcode", 40014, "errmsg", "invalid access_token");
        return map("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", 0,
                "headimgurl", base + "img/head_" + openid + ".png");
    }

    // ---------------------------------------------------------------- helpers

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xffffff;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
        return m;
    }

    private static int intParam(Map<String, String> f, String name, int def) {
        try {
            return Integer.parseInt(f.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static byte[] sha1(byte[] b) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        sendBytes(ex, status, JSON, GSON.toJson(body).getBytes(UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
