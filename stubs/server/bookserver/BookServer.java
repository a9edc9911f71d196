/*
 * Stand-in for the book server the app talks to; the real one can't be had here.
 * A small HTTP server (JDK com.sun.net.httpserver) on the host and port of Domains.getHost(0). It
 * answers every URL the app builds (ApiUrls under /rest/openread and /rest/read, the image
 * servlets, the update check, the web pages) and the account/fee requests of unnamed/ (sent to
 * ServerConfig's host), from the data file stubs/server/data.json and the images in
 * stubs/server/img. Users, logins, favourites, comments, sign-ins, reading records and orders are
 * kept in memory. Billing answers unpaid: ordering a paid book or package is refused for want of
 * balance unless a test funded the account with fund(user, amount).
 */
package bookserver;

import com.elsavio.domains.Domains;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BookServer {

    /**
     * The copy of this class in the JVM's own class loader. Robolectric loads test classes again in
     * its sandbox; such a copy hands every call to this one, so one server (and one state) serves
     * the whole JVM.
     */
    private static final Class<?> HOME = home();
    private static BookServer running;

    private final Object target;
    private final HttpServer http;
    private final Handler handler;

    private BookServer(Object target) {
        this.target = target;
        this.http = null;
        this.handler = null;
    }

    private BookServer() throws IOException {
        target = null;
        URI uri = URI.create(Domains.getHost(0));
        handler = new Handler(Domains.getHost(0).replaceAll("/+$", ""), dataDir());
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bookserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", handler::handle);
        // started from a daemon thread, so the server's own thread does not keep the JVM alive
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static BookServer start() {
        if (HOME != BookServer.class) {
            return new BookServer(call("start", new Class<?>[0]));
        }
        synchronized (BookServer.class) {
            if (running == null) {
                try {
                    running = new BookServer();
                } catch (IOException e) {
                    throw new IllegalStateException("book server can't listen on " + Domains.getHost(0), e);
                }
            }
            return running;
        }
    }

    public void stop() {
        if (target != null) {
            try {
                target.getClass().getMethod("stop").invoke(target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        synchronized (BookServer.class) {
            http.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    /** Test hook: credits the account of user (login name or user id) with amount (fen). */
    public static void fund(String user, int amount) {
        if (HOME != BookServer.class) {
            call("fund", new Class<?>[] {String.class, int.class}, user, amount);
            return;
        }
        Handler h = start().handler;
        synchronized (h) {
            h.account(user).balance += amount;
        }
    }

    /** Test hook: the version the update check reports (data.json has the app's own, 2.2.3). */
    public static void setVersion(String version) {
        if (HOME != BookServer.class) {
            call("setVersion", new Class<?>[] {String.class}, version);
            return;
        }
        Handler h = start().handler;
        synchronized (h) {
            h.data.getAsJsonObject("version").addProperty("version", version);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Handler.verbose = true;
        System.out.println("book server on " + Domains.getHost(0));
        new CountDownLatch(1).await();
    }

    private static Class<?> home() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (BookServer.class.getClassLoader() != system) {
            try {
                return Class.forName(BookServer.class.getName(), true, system);
            } catch (ClassNotFoundException | LinkageError e) {
                // not on the JVM's own class path: this copy serves
            }
        }
        return BookServer.class;
    }

    private static Object call(String method, Class<?>[] types, Object... args) {
        try {
            return HOME.getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** stubs/server from the working directory, else found above the class location. */
    private static Path dataDir() {
        Path dir = Paths.get("stubs", "server");
        if (Files.exists(dir.resolve("data.json"))) {
            return dir;
        }
        try {
            Path p = Paths.get(BookServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; p != null; p = p.getParent()) {
                if (Files.exists(p.resolve("stubs/server/data.json"))) {
                    return p.resolve("stubs/server");
                }
            }
        } catch (Exception e) {
            // falls through
        }
        throw new IllegalStateException("stubs/server/data.json not found");
    }

    static final class User {
        String userid;
        String name;
        String password;
        String nickname;
        int balance;
        int score;
        int continuous;
        int accumulate;
        LocalDate lastSign;
        final Set<String> tokens = new HashSet<>();
        final Map<String, String> favourites = new LinkedHashMap<>(); // cntindex -> time
        final Map<String, String> books = new LinkedHashMap<>(); // ordered cntindex -> time
        final Map<String, String[]> packages = new LinkedHashMap<>(); // pkgid -> {status, time}
        final Map<String, String[]> reads = new LinkedHashMap<>(); // cntindex -> {chapter, time}
    }

    record Reply(int status, String type, byte[] body) {
    }

    static final class Handler {
        static volatile boolean verbose;
        private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        private static final String[] ENDPOINTS = {
            "recommend/getBannerByPageIndex", "cat/catalog/catalogandcontent", "cat/catalog/listbypageindex",
            "cat/catalog/cntlist", "cat/category/cntlist", "cnt/typecom/cntlist", "activity/activityList",
            "activity/getcatlistbyactivityid", "fee/indeppkgspecialzonelist", "cnt/cntdetail", "cnt/chalist",
            "act/commentlist", "act/optcomment", "act/favmag", "act/favlist", "fee/queryorder", "search",
            "user/getcode", "user/register", "user/resetpass", "user/ulogin", "user/queryrecord/useraccountinfo",
            "new/bookmark/newreadlist", "fee/querypkg", "fee/sublist", "client/sign", "fee/tradewobgin",
            "fee/tradewopay", "fee/tradewocmptl", "fee/order", "fee/unsubscribe", "download",
            "thirdfee/ordersms", "thirdfee/quitordersms", "thirdfee/isorderbyPhone", "thirdfee/sendsmscode"};

        private final String host;
        private final Path dir;
        private final JsonObject data;
        private final Map<String, JsonObject> books = new LinkedHashMap<>();
        private final Map<String, User> users = new LinkedHashMap<>(); // by login name
        private final List<JsonObject> comments = new ArrayList<>();
        private final Map<String, String[]> pending = new HashMap<>(); // orderid -> {userid, cntindex, fee, paid}
        private final Map<String, byte[]> epubs = new HashMap<>();
        private int nextId = 80100;
        private User latest; // the user of the last request that carried a token: the one reading on the client

        Handler(String host, Path dir) throws IOException {
            this.host = host;
            this.dir = dir;
            data = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
            for (JsonElement b : data.getAsJsonArray("books")) {
                books.put(s(b, "cntindex"), b.getAsJsonObject());
            }
            for (JsonElement e : data.getAsJsonArray("users")) {
                User u = new User();
                u.userid = s(e, "userid");
                u.name = s(e, "username");
                u.password = s(e, "password");
                u.nickname = s(e, "nickname");
                u.score = e.getAsJsonObject().get("score").getAsInt();
                users.put(u.name, u);
            }
            int n = 1;
            for (JsonElement e : data.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("cmtindex", "" + n++);
                c.addProperty("userid", "0");
                comments.add(c);
            }
        }

        void handle(HttpExchange ex) throws IOException {
            Reply reply;
            try {
                String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
                Map<String, String> p = params(ex);
                synchronized (this) {
                    reply = route(path, p);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = json(500, fail("1", "5000", "服务器错误"));
            }
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status());
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length); // sets Content-Length
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body());
            }
        }

        /** Query parameters, then form or JSON body fields. */
        private static Map<String, String> params(HttpExchange ex) throws IOException {
            Map<String, String> p = new HashMap<>();
            decodeForm(ex.getRequestURI().getRawQuery(), p);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        p.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else {
                decodeForm(body, p);
            }
            return p;
        }

        private static void decodeForm(String text, Map<String, String> p) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private Reply route(String path, Map<String, String> p) throws Exception {
            if (path.startsWith("/rest/")) {
                String r = path.substring("/rest/".length());
                r = r.startsWith("openread/") ? r.substring(9) : r.startsWith("read/") ? r.substring(5) : r;
                for (String name : ENDPOINTS) {
                    if (r.equals(name) || r.startsWith(name + "/")) {
                        String[] a = r.length() > name.length() + 1 ? r.substring(name.length() + 1).split("/") : new String[0];
                        return json(200, rest(name, a, p));
                    }
                }
                return json(404, fail("1", "4004", "未知请求"));
            }
            if (path.endsWith("/ImageInfoServlet")) {
                JsonObject s = data.getAsJsonObject("splash");
                return json(200, obj("imageInfo", obj("sort", s.get("sort"), "operateType", "1", "imageFile",
                        "img/" + s(s, "image"), "createDate", "2015-01-01", "updateDate", "2015-01-01",
                        "objuid", s(s, "objuid"))));
            }
            if (path.endsWith("/BannerInfoServlet")) {
                JsonArray list = new JsonArray();
                for (JsonElement b : data.getAsJsonArray("banners")) {
                    list.add(obj("sort", b.getAsJsonObject().get("sort"), "bannerUrl", s(b, "url"),
                            "bannerImageRecome", "img/" + s(b, "image"), "objuid", s(b, "objuid")));
                }
                return json(200, obj("bannerInfo", list));
            }
            if (path.startsWith("/file/")) {
                return file(path.substring(6).split("/"));
            }
            int slash = path.lastIndexOf('/');
            if (path.substring(0, slash + 1).endsWith("/img/")) {
                Path img = dir.resolve("img").resolve(path.substring(slash + 1));
                if (Files.isRegularFile(img)) {
                    return new Reply(200, "image/png", Files.readAllBytes(img));
                }
                return text(404, "no such image");
            }
            if (path.startsWith("/app/") && path.endsWith(".apk")) {
                // Serves a short text body under the package's content type; it is not an
                // installable package.
                return new Reply(200, "application/vnd.android.package-archive",
                        "stand-in update package".getBytes(StandardCharsets.UTF_8));
            }
            if (path.equals("/")) {
                if ("android".equals(p.get("app"))) {
                    JsonObject v = data.getAsJsonObject("version");
                    return json(200, obj("version", s(v, "version"), "info", s(v, "info"), "downurl", host + s(v, "downurl")));
                }
                if ("monthly/mgift".equals(p.get("app"))) {
                    return html("我的特权", "<h1>我的特权</h1><p>包月用户可畅读包内全部图书。</p><p>签到可获得积分。</p>");
                }
                return html("大布阅读", "<h1>大布阅读</h1><p>书城、书架与个人中心。</p>");
            }
            return text(404, "not found");
        }

        private JsonObject rest(String name, String[] a, Map<String, String> p) throws Exception {
            User u = session(a, p);
            if (u != null) {
                latest = u;
            }
            switch (name) {
                case "recommend/getBannerByPageIndex": {
                    JsonArray list = new JsonArray();
                    int n = 1;
                    for (JsonElement e : data.getAsJsonArray("carousel")) {
                        list.add(obj("bannerindex", "" + n++, "cname", s(e, "cname"), "bindType", e.getAsJsonObject().get("bindType"),
                                "cindex", Long.parseLong(s(e, "cindex")), "recommendpic", img(s(e, "image")), "descr", s(e, "descr"),
                                "activetype", "1", "displayflag", "1", "bannerflag", "1", "commonindex", arg(a, 1),
                                "activeurl", "", "stationtype", "1"));
                    }
                    return page(list, num(arg(a, 2), 1), num(arg(a, 3), 6));
                }
                case "cat/catalog/catalogandcontent":
                    return groups(p.get("pageindex"), num(p.get("limitnum"), 10), num(p.get("containbooknum"), 100));
                case "cat/catalog/listbypageindex": {
                    JsonArray list = new JsonArray();
                    int n = 1;
                    for (JsonElement c : data.getAsJsonArray("catalogs")) {
                        list.add(obj("catalogindex", num(s(c, "catalogindex"), 0), "catalogname", s(c, "catalogname"),
                                "catalogcnts", booksOf(s(c, "catalogindex")).size(), "seqno", n++, "pagetypeindex", 0, "ishighlight", 0));
                    }
                    return ok(list, list.size());
                }
                case "cat/catalog/cntlist":
                case "cat/category/cntlist":
                case "cnt/typecom/cntlist": {
                    String idx = pick(arg(a, 1), p.get("cindex"), p.get("catindex"), p.get("catalogindex"), p.get("cntindex"));
                    JsonArray list = new JsonArray();
                    for (JsonObject b : booksOf(idx)) {
                        list.add(catBook(b, u));
                    }
                    return page(list, num(pick(arg(a, 2), p.get("pagenum")), 1), num(pick(arg(a, 3), p.get("pagecount")), 20));
                }
                case "activity/activityList": {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("specials")) {
                        list.add(obj("prikeyid", Long.parseLong(s(e, "prikeyid")), "activename", s(e, "activename"),
                                "activedesc", s(e, "activedesc"), "activecontent", s(e, "activedesc"),
                                "activeImgUrl", img(s(e, "image")), "imagename", s(e, "image"), "starttime", "2015-01-01 00:00:00",
                                "endtime", "2099-12-31 23:59:59", "createtime", "2015-01-01 00:00:00", "status", 1, "displayflag", 1,
                                "activetype", "2", "specialtype", "1", "clienttype", "1", "sharedesc", s(e, "activedesc"), "activeurl", ""));
                    }
                    return page(list, num(p.get("pagenum"), 1), num(p.get("pagecount"), 100));
                }
                case "activity/getcatlistbyactivityid": {
                    JsonArray list = new JsonArray();
                    String id = pick(p.get("activityid"), arg(a, 1));
                    list.add(group(id, title(id), booksOf(id), num(p.get("containBooknum"), 100)));
                    return ok(list, 1);
                }
                case "fee/indeppkgspecialzonelist": {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("packages")) {
                        String id = s(e, "pkgid");
                        String[] held = u == null ? null : u.packages.get(id);
                        JsonArray bl = new JsonArray();
                        int n = 1;
                        for (JsonObject b : booksOf(id)) {
                            bl.add(obj("cntid", "C" + s(b, "cntindex"), "cntindex", s(b, "cntindex"), "seqno", "" + n++,
                                    "cntname", s(b, "cntname"), "coverurl", img(s(b, "cover"))));
                        }
                        int fee = e.getAsJsonObject().get("pkgfee2g").getAsInt();
                        list.add(obj("pkgid", id, "pkgindex", id, "pkgname", s(e, "indepname"), "indepindex", id,
                                "indepname", s(e, "indepname"), "indepdesc", s(e, "indepdesc"), "pkgdesc", s(e, "indepdesc"),
                                "pkgfee2g", fee, "primecost", "" + fee, "pkgimageurl", img(s(e, "image")),
                                "pkgnewimageurl", img(s(e, "image")), "indepimagename", s(e, "image"), "newimagename", s(e, "image"),
                                "indeppageindex", s(e, "indeppageindex"), "pkgflag", "1", "indeptype", "1", "pkgcnttype", "1",
                                "pkgchargeindex", id, "pkgdiscountindex", "0", "updatetime", "2015-01-01", "updatenumber", "" + bl.size(),
                                "isordered", held == null ? "0" : "1", "status", held == null ? 0 : num(held[0], 1), "booklist", bl));
                    }
                    return ok(list, list.size());
                }
                case "cnt/cntdetail": {
                    JsonObject b = book(a, p);
                    return b == null ? fail("1", "4004", "图书不存在") : ok(catBook(b, u), 1);
                }
                case "cnt/chalist": {
                    JsonObject b = book(a, p);
                    if (b == null) {
                        return fail("1", "4004", "图书不存在");
                    }
                    JsonArray all = chapters(b, u);
                    int pg = num(pick(arg(a, 2), p.get("pagenum")), 1);
                    int size = Math.max(1, num(pick(arg(a, 3), p.get("pagecount")), 20));
                    int from = Math.max(0, (pg - 1) * size + num(arg(a, 4), 0));
                    JsonArray part = new JsonArray();
                    for (int i = from; i < all.size() && i < from + size; i++) {
                        part.add(all.get(i));
                    }
                    JsonArray vols = new JsonArray();
                    vols.add(obj("volumeseno", "1", "volumeallindex", "1", "charptercontent", part));
                    return envelope("0", "0", vols, all.size(), (all.size() + size - 1) / size);
                }
                case "act/commentlist": {
                    JsonArray list = new JsonArray();
                    String id = pick(p.get("cntindex"), bookId(a));
                    for (int i = comments.size() - 1; i >= 0; i--) {
                        if (comments.get(i).get("cntindex").getAsString().equals(id)) {
                            list.add(comment(comments.get(i)));
                        }
                    }
                    return page(list, num(p.get("pagenum"), 1), num(p.get("pagecount"), 10));
                }
                case "act/optcomment": {
                    JsonObject b = book(a, p);
                    String textp = pick(p.get("commentdesc"), p.get("content"), p.get("comment"), p.get("cmtdesc"), p.get("desc"));
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    if (b == null || textp == null) {
                        return fail("1", "4001", "评论内容不能为空");
                    }
                    comments.add(obj("cntindex", s(b, "cntindex"), "nickname", u.nickname, "commentdesc", textp,
                            "createtime", now(), "cmtindex", "" + (comments.size() + 1), "userid", u.userid));
                    return ok("评论成功", 1);
                }
                case "act/favmag": {
                    JsonObject b = book(a, p);
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    if (b == null) {
                        return fail("1", "4004", "图书不存在");
                    }
                    String op = pick(p.get("type"), p.get("opttype"), p.get("optype"), p.get("flag"), p.get("action"));
                    boolean remove = op == null ? u.favourites.containsKey(s(b, "cntindex"))
                            : op.equals("2") || op.equals("0") || op.startsWith("del") || op.equals("cancel") || op.equals("remove");
                    if (remove) {
                        u.favourites.remove(s(b, "cntindex"));
                        return ok("取消收藏成功", 1);
                    }
                    u.favourites.put(s(b, "cntindex"), now());
                    return ok("收藏成功", 1);
                }
                case "act/favlist": {
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    JsonArray list = new JsonArray();
                    List<String> ids = new ArrayList<>(u.favourites.keySet());
                    Collections.reverse(ids);
                    for (String id : ids) {
                        JsonObject o = catBook(books.get(id), u);
                        o.addProperty("operatedate", u.favourites.get(id));
                        list.add(o);
                    }
                    return page(list, num(p.get("pagenum"), 1), num(p.get("pagecount"), 20));
                }
                case "fee/queryorder": {
                    JsonObject b = book(a, p);
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    if (b == null) {
                        return fail("1", "4004", "图书不存在");
                    }
                    JsonArray list = new JsonArray();
                    list.add(obj("cntindex", s(b, "cntindex"), "orderindex", s(b, "cntindex"), "userid", u.userid,
                            "userindex", u.userid, "isordered", ordered(u, b) ? "1" : "0", "paytype", "1",
                            "chargetype", num(s(b, "fee"), 0) > 0 ? "1" : "0", "activetype", "0", "servicekey", "",
                            "statistictype", "0"));
                    return ok(list, 1);
                }
                case "search": {
                    String key = p.getOrDefault("condition", "").trim().toLowerCase();
                    JsonArray list = new JsonArray();
                    for (JsonObject b : books.values()) {
                        String hay = (s(b, "cntname") + " " + s(b, "authorname") + " " + s(b, "shortdesc")).toLowerCase();
                        if (!key.isEmpty() && hay.contains(key)) {
                            list.add(searchResult(b));
                        }
                    }
                    return page(list, num(p.get("pagenum"), 1), num(p.get("pagecount"), 20));
                }
                case "user/getcode": {
                    // Sends no SMS; register and ordersms accept only data.json's smscode as the
                    // code.
                    String label = p.get("userlabel");
                    if (label == null || label.isEmpty()) {
                        return fail("1", "1005", "请输入手机号");
                    }
                    User x = users.get(label);
                    return ok(obj("existuser", x != null && x.password != null, "sendflag", true), 1);
                }
                case "user/register":
                    return register(a, p);
                case "user/resetpass": {
                    User x = users.get(p.getOrDefault("userlabel", ""));
                    if (x == null || x.password == null) {
                        return fail("1", "1004", "用户不存在");
                    }
                    // Sends nothing and leaves the password as it is, although the reply says the
                    // password was texted.
                    return ok("密码已通过短信发送到您的手机，请注意查收", 1);
                }
                case "user/ulogin": {
                    User x = users.get(arg(a, 1));
                    if (x == null || x.password == null || !x.password.equals(arg(a, 4))) {
                        return fail("1", "1001", "用户名或密码错误");
                    }
                    String token = UUID.randomUUID().toString().replace("-", "");
                    x.tokens.add(token);
                    return ok(obj("token", token, "nickname", x.nickname, "logintime", now(), "iconurl", img("avatar.png"),
                            "avatar_m", img("avatar.png"), "totalscore", "" + x.score, "signature", "", "width", "0",
                            "snsid", "", "snstoken", "", "accountinfo", obj("userid", x.userid, "userindex", x.userid,
                                    "nickname", x.nickname, "loginuseraccount", x.name, "usercode", x.name, "provindex", 11,
                                    "verifycode", "", "checkcode", "", "vipflag", "0")), 1);
                }
                case "user/queryrecord/useraccountinfo": {
                    String acct = pick(p.get("useraccount"), u == null ? null : u.name);
                    if (acct == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    User x = account(acct);
                    return ok(obj("useraccount", x.name, "totalmoney", "" + x.balance, "entitymoney", "" + x.balance,
                            "nearExpireWoCoinNum", "0", "status", "1", "cpid", "", "accountdesc", "阅点账户",
                            "modifytime", now(), "openingtime", "2015-01-01 00:00:00"), 1);
                }
                case "new/bookmark/newreadlist": {
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    JsonArray list = new JsonArray();
                    List<String> ids = new ArrayList<>(u.reads.keySet());
                    Collections.reverse(ids);
                    for (String id : ids) {
                        JsonObject b = books.get(id);
                        int ch = Math.max(1, Math.min(num(u.reads.get(id)[0], 1), b.getAsJsonArray("chapters").size()));
                        JsonObject c = b.getAsJsonArray("chapters").get(ch - 1).getAsJsonObject();
                        list.add(obj("cntindex", id, "cntid", "C" + id, "cntname", s(b, "cntname"), "authorname", s(b, "authorname"),
                                "chapterseno", "" + ch, "chapterindex", id + "-" + ch, "chaptertitle", s(c, "title"),
                                "maxchapterseno", "" + b.getAsJsonArray("chapters").size(), "createtime", u.reads.get(id)[1],
                                "fee_2g", s(b, "fee"), "fee_3g", s(b, "fee"), "cnttype", "1", "finishflag", s(b, "finishflag"),
                                "catalogindex", s(b, "catalogindex"), "catalogname", catalogName(s(b, "catalogindex")),
                                "cntrarflag", epub(b) ? "2" : "0", "beginchapter", s(b, "beginchapter"), "status", "1",
                                "volumeseno", "1", "volumeallindex", "1", "userindex", u.userid, "productid", "P" + id,
                                "chargetype", num(s(b, "fee"), 0) > 0 ? "1" : "0", "icon_file", icons(b)));
                    }
                    return page(list, num(p.get("pagenum"), 1), num(p.get("pagecount"), 20));
                }
                case "fee/querypkg": {
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    JsonArray list = new JsonArray();
                    for (Map.Entry<String, String[]> e : u.packages.entrySet()) {
                        JsonObject k = pkg(e.getKey());
                        list.add(obj("productpkgid", e.getKey(), "productpkgindex", e.getKey(), "productpkgname", s(k, "indepname"),
                                "mproductdesc", s(k, "indepdesc"), "status", num(e.getValue()[0], 1), "isorder", "1",
                                "subscribetime", e.getValue()[1], "activetime", e.getValue()[1], "changetime", e.getValue()[1],
                                "fee_2g", s(k, "pkgfee2g"), "fee_x", s(k, "pkgfee2g"), "userid", u.userid, "userindex", u.userid,
                                "cnttype", "1", "pkgflag", "1", "ifpersoncentshow", "1", "payproduct", "1"));
                    }
                    return page(list, num(p.get("pagenum"), 1), num(p.get("pagecount"), 20));
                }
                case "fee/sublist": {
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    JsonArray list = new JsonArray();
                    List<String> ids = new ArrayList<>(u.books.keySet());
                    Collections.reverse(ids);
                    for (String id : ids) {
                        JsonObject b = books.get(id);
                        list.add(obj("cntindex", id, "cntid", "C" + id, "cntname", s(b, "cntname"), "subscribetime", u.books.get(id),
                                "fee_2g", s(b, "fee"), "fee_x", s(b, "fee"), "chargetype", "1", "batchsubflag", "1",
                                "subscribemode", "1", "productpkgindex", "", "productpkgid", "", "productindex", "P" + id,
                                "catalogindex", s(b, "catalogindex"), "catid", s(b, "catalogindex"), "cnttype", "1",
                                "finishflag", s(b, "finishflag"), "beginchapter", s(b, "beginchapter"),
                                "chapterallindex", "" + b.getAsJsonArray("chapters").size(), "icon_file", icons(b)));
                    }
                    return page(list, num(p.get("pagenum"), 1), num(p.get("pagecount"), 20));
                }
                case "client/sign": {
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    LocalDate today = LocalDate.now();
                    if (today.equals(u.lastSign)) {
                        return obj("code", "9999", "innercode", "9612", "message", "今天已经签过到了");
                    }
                    u.continuous = today.minusDays(1).equals(u.lastSign) ? u.continuous + 1 : 1;
                    u.accumulate++;
                    u.lastSign = today;
                    u.score += 5;
                    return obj("code", "0", "innercode", "0", "message", "签到成功，获得5积分", "continuous_d", "" + u.continuous,
                            "accumulate_d", "" + u.accumulate, "totalscore", "" + u.score, "actionscore", "5", "giveyd", "0");
                }
                case "fee/tradewobgin": {
                    User owner = owner(a, p);
                    JsonObject b = book(a, p);
                    if (owner == null || b == null) {
                        return obj("code", "1", "innercode", owner == null ? "1010" : "4004",
                                "message", obj("retmessage", owner == null ? "请先登录" : "图书不存在"));
                    }
                    String orderid = "YD" + (100000 + pending.size() + 1);
                    pending.put(orderid, new String[] {owner.userid, s(b, "cntindex"), s(b, "fee"), "0"});
                    return obj("code", "0", "innercode", "0", "message",
                            obj("cpId", "dabu", "orderid", orderid, "fee", s(b, "fee"), "retmessage", "预订购成功"));
                }
                case "fee/tradewopay": {
                    String[] order = pending.get(pick(p.get("v_i_partyorderid"), p.get("orderid")));
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    if (order == null || !order[0].equals(u.userid)) {
                        return fail("1", "2002", "订单不存在");
                    }
                    JsonObject reply = charge(u, books.get(order[1]), null);
                    if ("0".equals(reply.get("code").getAsString())) {
                        order[3] = "1";
                        reply.addProperty("message", "支付成功");
                    }
                    return reply;
                }
                case "fee/tradewocmptl": {
                    String[] order = pending.get(p.get("orderid"));
                    if (order == null || !"1".equals(order[3])) {
                        return fail("1", "2002", "订单未支付");
                    }
                    return ok("订购成功", 1);
                }
                case "fee/order": {
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    if ("4".equals(p.get("type"))) {
                        JsonObject k = pkg(p.get("orderid"));
                        return k == null ? fail("1", "4004", "包月不存在") : charge(u, null, k);
                    }
                    JsonObject b = book(a, p);
                    return b == null ? fail("1", "4004", "图书不存在") : charge(u, b, null);
                }
                case "fee/unsubscribe": {
                    if (u == null) {
                        return fail("1", "1010", "请先登录");
                    }
                    String[] held = u.packages.get(pick(p.get("productpkgid"), p.get("orderid")));
                    if (held == null || "3".equals(held[0])) {
                        return fail("1", "2003", "未订购该包月");
                    }
                    held[0] = "3";
                    return ok("退订成功，本月内仍可继续阅读", 1);
                }
                case "download": {
                    JsonObject b = book(a, p);
                    if (b == null) {
                        return fail("1", "4004", "图书不存在");
                    }
                    String id = s(b, "cntindex");
                    int ch = num(pick(p.get("chapterallindex"), p.get("chapterindex"), p.get("chapterseno"), p.get("chapter")), 1);
                    if (u != null) {
                        read(u, id, ch);
                    }
                    String url = host + "/file/" + (u == null ? "0" : u.userid) + "/" + id + "/" + (epub(b) ? "book.epub" : "1.txt");
                    JsonArray list = new JsonArray();
                    list.add(obj("cntid", "C" + id, "cntindex", num(id, 0), "cntname", s(b, "cntname"), "downloadurl", url,
                            "cnttype", 1, "width", 0, "chapterallindex", b.getAsJsonArray("chapters").size(),
                            "centsize", epub(b) ? epubBytes(b).length : 0, "segmentindex", 1, "segmenttype", 1,
                            "segmentname", s(b, "cntname")));
                    return ok(list, 1);
                }
                case "thirdfee/sendsmscode":
                    // Sends no code; ordersms compares against data.json's smscode.
                    return ok("验证码已发送，请注意查收", 1);
                case "thirdfee/ordersms": {
                    String code = pick(p.get("usercode"), arg(a, 1));
                    if (code == null) {
                        return fail("1", "1005", "缺少手机号");
                    }
                    if (!s(data, "smscode").equals(p.get("smscode"))) {
                        return fail("1", "1003", "短信验证码错误");
                    }
                    String id = pick(p.get("productid"), p.get("orderid"));
                    JsonObject k = pkg(id);
                    JsonObject b = k == null && id != null ? book(new String[0], Map.of("cntindex", id, "productid", id)) : null;
                    if (k == null && b == null) {
                        return fail("1", "4004", "产品不存在");
                    }
                    return charge(account(code), b, k);
                }
                case "thirdfee/quitordersms": {
                    User x = users.get(pick(p.get("usercode"), arg(a, 1)));
                    String[] held = x == null ? null : x.packages.get(p.get("orderid"));
                    if (held != null) {
                        held[0] = "3";
                    }
                    return ok("退订成功", 1);
                }
                case "thirdfee/isorderbyPhone": {
                    String code = pick(p.get("usercode"), arg(a, 1));
                    User x = code == null ? null : users.get(code);
                    String id = p.get("orderid");
                    boolean has = x != null && id != null && (x.packages.containsKey(id) || x.books.containsKey(id));
                    return obj("code", "0", "innercode", "0", "message", "查询成功", "result", obj("success", has,
                            "responseData", obj("valueA", code, "valueB", id, "valueC", p.get("ordertype"), "valueD", has ? "1" : "0")));
                }
                default:
                    return fail("1", "4004", "未知请求");
            }
        }

        /** The app's register (…/register/26/2/<commonParams>) and unnamed.UserRegister's (…/register/<source>/<opentype>/…). */
        private JsonObject register(String[] a, Map<String, String> p) {
            boolean app = a.length >= 4 && "1081".equals(a[a.length - 3]) && "1".equals(a[a.length - 2]);
            String label = p.getOrDefault("userlabel", "").trim();
            String pass = p.getOrDefault("pass", "");
            JsonObject error = null;
            if (label.isEmpty() || pass.isEmpty()) {
                error = fail("1", "1005", "手机号和密码不能为空");
            } else if (!s(data, "smscode").equals(p.get("validatecode"))) {
                error = fail("1", "1003", "验证码错误");
            } else if (users.containsKey(label) && users.get(label).password != null) {
                error = fail("1", "1002", "用户已存在");
            }
            if (error != null) {
                return error;
            }
            User x = account(label);
            x.password = pass;
            x.nickname = pick(p.get("nickname"), label);
            if (app) {
                return obj("code", "0", "innercode", "00000", "message", obj("userid", x.userid, "userlabel", label));
            }
            return obj("code", "0", "innercode", "0", "message", "注册成功", "textBean", obj("text", x.userid));
        }

        /** Orders a book (b) or a package (k) for u: free, already held, or paid from the balance. */
        private JsonObject charge(User u, JsonObject b, JsonObject k) {
            if (b != null && ordered(u, b)) {
                return ok(num(s(b, "fee"), 0) > 0 ? "您已订购本书" : "本书免费", 1);
            }
            if (k != null && u.packages.containsKey(s(k, "pkgid")) && !"3".equals(u.packages.get(s(k, "pkgid"))[0])) {
                return ok("您已订购该包月", 1);
            }
            int fee = num(b != null ? s(b, "fee") : s(k, "pkgfee2g"), 0);
            if (u.balance < fee) {
                return fail("1", "2001", "余额不足，订购失败");
            }
            u.balance -= fee;
            if (b != null) {
                u.books.put(s(b, "cntindex"), now());
            } else {
                u.packages.put(s(k, "pkgid"), new String[] {"1", now()});
            }
            return ok("订购成功", 1);
        }

        /**
         * Book file: /file/<userid>/<cntindex>/book.epub or /<n>.txt; ordered chapters need an order, by the user in
         * the path (who shelved the book) or by the one reading now, since the app keeps the URL it got when shelving.
         */
        private Reply file(String[] a) throws Exception {
            JsonObject b = a.length == 3 ? books.get(a[1]) : null;
            if (b == null) {
                return text(404, "no such file");
            }
            if (a[2].equals("book.epub") && epub(b)) {
                return new Reply(200, "application/epub+zip", epubBytes(b));
            }
            int n = a[2].endsWith(".txt") ? num(a[2].substring(0, a[2].length() - 4), 0) : 0;
            JsonArray chapters = b.getAsJsonArray("chapters");
            if (n < 1 || n > chapters.size()) {
                return text(404, "no such chapter");
            }
            User u = byId(a[0]);
            if (latest != null && (u == null || !ordered(u, b))) {
                u = latest;
            }
            int begin = num(s(b, "beginchapter"), 0);
            if (begin > 0 && n >= begin && (u == null || !ordered(u, b))) {
                return text(403, "请先订购本书");
            }
            if (u != null) {
                read(u, a[1], n);
            }
            JsonObject c = chapters.get(n - 1).getAsJsonObject();
            return text(200, s(c, "title") + "\n\n" + s(c, "text") + "\n");
        }

        /** The book as an epub zip: mimetype and META-INF plain, every other entry AES-encrypted with the app's key. */
        private byte[] epubBytes(JsonObject b) throws Exception {
            byte[] done = epubs.get(s(b, "cntindex"));
            if (done != null) {
                return done;
            }
            JsonArray chapters = b.getAsJsonArray("chapters");
            StringBuilder manifest = new StringBuilder();
            StringBuilder spine = new StringBuilder();
            StringBuilder nav = new StringBuilder();
            for (int i = 1; i <= chapters.size(); i++) {
                manifest.append("<item id=\"c").append(i).append("\" href=\"chapter").append(i)
                        .append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(i).append("\"/>");
                nav.append("<navPoint id=\"n").append(i).append("\" playOrder=\"").append(i).append("\"><navLabel><text>")
                        .append(esc(s(chapters.get(i - 1), "title"))).append("</text></navLabel><content src=\"chapter")
                        .append(i).append(".xhtml\"/></navPoint>");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
                ZipEntry e = new ZipEntry("mimetype");
                CRC32 crc = new CRC32();
                crc.update(mime);
                e.setMethod(ZipEntry.STORED);
                e.setSize(mime.length);
                e.setCrc(crc.getValue());
                zip.putNextEntry(e);
                zip.write(mime);
                zip.closeEntry();
                put(zip, "META-INF/container.xml", false, "<?xml version=\"1.0\"?><container version=\"1.0\" "
                        + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile "
                        + "full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
                put(zip, "OEBPS/content.opf", true, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><package version=\"2.0\" "
                        + "xmlns=\"http://www.idpf.org/2007/opf\" unique-identifier=\"id\"><metadata "
                        + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:identifier id=\"id\">dabu-" + s(b, "cntindex")
                        + "</dc:identifier><dc:title>" + esc(s(b, "cntname")) + "</dc:title><dc:creator>" + esc(s(b, "authorname"))
                        + "</dc:creator><dc:language>" + (s(b, "cntname").matches("[\\x00-\\x7f]*") ? "en" : "zh")
                        + "</dc:language></metadata><manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                        + manifest + "</manifest><spine toc=\"ncx\">" + spine + "</spine></package>");
                put(zip, "OEBPS/toc.ncx", true, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx version=\"2005-1\" "
                        + "xmlns=\"http://www.daisy.org/z3986/2005/ncx/\"><head><meta name=\"dtb:uid\" content=\"dabu-"
                        + s(b, "cntindex") + "\"/></head><docTitle><text>" + esc(s(b, "cntname")) + "</text></docTitle><navMap>"
                        + nav + "</navMap></ncx>");
                for (int i = 1; i <= chapters.size(); i++) {
                    StringBuilder body = new StringBuilder();
                    for (String line : s(chapters.get(i - 1), "text").split("\n")) {
                        body.append("<p>").append(esc(line)).append("</p>");
                    }
                    String title = esc(s(chapters.get(i - 1), "title"));
                    put(zip, "OEBPS/chapter" + i + ".xhtml", true, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><html "
                            + "xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title + "</title></head><body><h2>"
                            + title + "</h2>" + body + "</body></html>");
                }
            }
            epubs.put(s(b, "cntindex"), bytes.toByteArray());
            return bytes.toByteArray();
        }

        private static void put(ZipOutputStream zip, String name, boolean encrypt, String content) throws Exception {
            byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
            if (encrypt) {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding"); // what Cipher.getInstance("AES") is in AesUtil
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Domains.getAESKey(0).getBytes(), "AES"));
                bytes = cipher.doFinal(bytes);
            }
            zip.putNextEntry(new ZipEntry(name));
            zip.write(bytes);
            zip.closeEntry();
        }

        // ---- data helpers

        /** Books of a catalog, group, special or package index; for a book index, the other books of its catalog. */
        private List<JsonObject> booksOf(String idx) {
            List<JsonObject> out = new ArrayList<>();
            if (idx == null) {
                return out;
            }
            JsonObject b = books.get(idx);
            if (b != null) {
                for (JsonObject o : books.values()) {
                    if (o != b && s(o, "catalogindex").equals(s(b, "catalogindex"))) {
                        out.add(o);
                    }
                }
                if (out.isEmpty()) {
                    for (JsonObject o : books.values()) {
                        if (o != b) {
                            out.add(o);
                        }
                    }
                }
                return out;
            }
            for (JsonObject o : books.values()) {
                if (s(o, "catalogindex").equals(idx)) {
                    out.add(o);
                }
            }
            JsonObject c = collection(idx);
            if (c != null) {
                for (JsonElement id : c.getAsJsonArray("books")) {
                    out.add(books.get(id.getAsString()));
                }
            }
            return out;
        }

        /** The group, special or package with this index (a package also by its page index). */
        private JsonObject collection(String idx) {
            for (Map.Entry<String, JsonElement> page : data.getAsJsonObject("pages").entrySet()) {
                for (JsonElement g : page.getValue().getAsJsonArray()) {
                    if (s(g, "catindex").equals(idx)) {
                        return g.getAsJsonObject();
                    }
                }
            }
            for (JsonElement e : data.getAsJsonArray("specials")) {
                if (s(e, "prikeyid").equals(idx)) {
                    return e.getAsJsonObject();
                }
            }
            JsonObject k = pkg(idx);
            if (k != null) {
                return k;
            }
            for (JsonElement e : data.getAsJsonArray("packages")) {
                if (s(e, "indeppageindex").equals(idx)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        private String title(String idx) {
            String name = catalogName(idx);
            JsonObject c = collection(idx);
            return !name.isEmpty() || c == null ? name : pick(s(c, "catname"), s(c, "activename"), s(c, "indepname"));
        }

        private JsonObject pkg(String id) {
            for (JsonElement e : data.getAsJsonArray("packages")) {
                if (s(e, "pkgid").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        private String catalogName(String idx) {
            for (JsonElement c : data.getAsJsonArray("catalogs")) {
                if (s(c, "catalogindex").equals(idx)) {
                    return s(c, "catalogname");
                }
            }
            return "";
        }

        /** Recommend/ranking page groups, or one group for a package page or any other index. */
        private JsonObject groups(String pageindex, int limit, int perGroup) {
            JsonArray list = new JsonArray();
            JsonElement page = pageindex == null ? null : data.getAsJsonObject("pages").get(pageindex);
            if (page != null) {
                for (JsonElement g : page.getAsJsonArray()) {
                    if (list.size() < limit) {
                        list.add(group(s(g, "catindex"), s(g, "catname"), booksOf(s(g, "catindex")), perGroup));
                    }
                }
            } else {
                list.add(group(pageindex, title(pageindex), booksOf(pageindex), perGroup));
            }
            return ok(list, list.size());
        }

        private JsonObject group(String idx, String name, List<JsonObject> list, int max) {
            JsonArray items = new JsonArray();
            int row = 1;
            for (JsonObject b : list) {
                if (items.size() < max) {
                    String img = img(s(b, "cover"));
                    items.add(obj("CNTINDEX", s(b, "cntindex"), "CNTID", "C" + s(b, "cntindex"), "CNTNAME", s(b, "cntname"),
                            "AUTHORNAME", s(b, "authorname"), "SHORTDESC", s(b, "shortdesc"), "BCOMMENT", s(b, "shortdesc"),
                            "SCOMMENT", s(b, "shortdesc"), "CATALOGINDEX", s(b, "catalogindex"),
                            "CATALOGNAME", catalogName(s(b, "catalogindex")), "CATNAME", name, "CNTTYPE", "1", "CATCNTTYPE", "1",
                            "FEE_2G", s(b, "fee"), "BOOKPRICE", s(b, "fee"), "FINISHFLAG", s(b, "finishflag"), "PUBLISHFLAG", "1",
                            "ROWNO", "" + row++, "CREATETIME", "2015-01-01 00:00:00", "VOLUMESENO", "1",
                            "SERIALNEWESTCHAP", "" + b.getAsJsonArray("chapters").size(),
                            "SERIALNEWESTCHAPTITLE", s(b.getAsJsonArray("chapters").get(b.getAsJsonArray("chapters").size() - 1), "title"),
                            "cntimageurl", img, "cntimage176url", img, "cntimage240url", img, "cntimage320url", img,
                            "cntimage480url", img, "cntimage600url", img));
                }
            }
            return obj("catindex", idx, "catname", name, "catdescription", name, "total", "" + list.size(), "pageindex", idx,
                    "catapageindex", idx, "recopageindex", idx, "currentpage", "1", "layoutstyle", "1", "direction", "1",
                    "bannertype", "0", "listnumbernew", "" + items.size(), "createtime", "2015-01-01 00:00:00",
                    "catalogcontentlist", items);
        }

        private JsonObject catBook(JsonObject b, User u) {
            String id = s(b, "cntindex");
            String fee = s(b, "fee");
            int words = 0;
            for (JsonElement c : b.getAsJsonArray("chapters")) {
                words += s(c, "text").length();
            }
            long comcount = comments.stream().filter(c -> c.get("cntindex").getAsString().equals(id)).count();
            return obj("cntindex", id, "cntid", "C" + id, "cntname", s(b, "cntname"), "authorname", s(b, "authorname"),
                    "shortdesc", s(b, "shortdesc"), "longdesc", s(b, "longdesc"), "bcomment", s(b, "shortdesc"),
                    "scomment", s(b, "shortdesc"), "catalogindex", s(b, "catalogindex"),
                    "catalogname", catalogName(s(b, "catalogindex")), "catindex", s(b, "catalogindex"),
                    "catname", catalogName(s(b, "catalogindex")), "fee_2g", fee, "fee_3g", fee, "fee_wo", fee, "price", fee,
                    "bookprice", fee, "productid", "P" + id, "discountindex", "0", "beginchapter", num(s(b, "beginchapter"), 0),
                    "cntrarflag", epub(b) ? 2 : 0, "cnttype", "1", "chapternum", "" + b.getAsJsonArray("chapters").size(),
                    "finishflag", s(b, "finishflag"), "chargetype", num(fee, 0) > 0 ? "1" : "0", "wordcount", "" + words,
                    "icon_file", icons(b), "iconfile", img(s(b, "cover")), "icon_fileurl", img(s(b, "cover")),
                    "isfavorite", u != null && u.favourites.containsKey(id), "isOrderd", u != null && ordered(u, b),
                    "comcount", "" + comcount, "favcount", "0", "publishflag", "1", "status", "1", "publisher", "大布出版",
                    "createtime", "2015-01-01 00:00:00", "serialnewestchap", "" + b.getAsJsonArray("chapters").size());
        }

        private JsonObject searchResult(JsonObject b) {
            String fee = s(b, "fee");
            return obj("cntindex", s(b, "cntindex"), "cntid", "C" + s(b, "cntindex"), "cntname", s(b, "cntname"),
                    "authorname", s(b, "authorname"), "shortdesc", s(b, "shortdesc"), "fee_2g", fee, "fee_3g", fee,
                    "catalogindex", s(b, "catalogindex"), "catalogname", catalogName(s(b, "catalogindex")),
                    "cntrarflag", epub(b) ? "2" : "0", "cnttype", "1", "finishflag", s(b, "finishflag"),
                    "chapternum", "" + b.getAsJsonArray("chapters").size(), "onlyfree", num(fee, 0) > 0 ? "0" : "1",
                    "status", "1", "publishflag", "1", "defaultSortValue", 1.0);
        }

        private JsonArray chapters(JsonObject b, User u) {
            JsonArray list = new JsonArray();
            JsonArray chapters = b.getAsJsonArray("chapters");
            int begin = num(s(b, "beginchapter"), 0);
            boolean has = u != null && ordered(u, b);
            for (int i = 1; i <= chapters.size(); i++) {
                boolean open = begin == 0 || i < begin || has;
                list.add(obj("chapterallindex", "" + i, "chapterseno", "" + i, "chapterid", s(b, "cntindex") + "-" + i,
                        "chaptertitle", s(chapters.get(i - 1), "title"), "chaptertitlestr", s(chapters.get(i - 1), "title"),
                        "cntindex", s(b, "cntindex"), "cntid", "C" + s(b, "cntindex"), "volumeseno", "1", "volumeallindex", "1",
                        "parentchapindex", "0", "epubSpineSeqno", "" + i, "cbeginchapter", "" + begin,
                        "thisChapterIsOrdered", open ? "1" : "0", "chapterOrderStatus", open ? "1" : "0"));
            }
            return list;
        }

        private JsonObject comment(JsonObject c) {
            return obj("cmtindex", s(c, "cmtindex"), "cntindex", s(c, "cntindex"), "cntid", "C" + s(c, "cntindex"),
                    "cntname", s(books.get(s(c, "cntindex")), "cntname"), "nickname", s(c, "nickname"),
                    "commentdesc", s(c, "commentdesc"), "createtime", s(c, "createtime"), "userid", s(c, "userid"),
                    "userIndex", s(c, "userid"), "avatar_s", img("avatar.png"), "avatar_m", img("avatar.png"),
                    "avatar_l", img("avatar.png"), "isanonym", "0", "replacepicflag", "0", "goodcount", "0", "badcount", "0",
                    "servicekey", "", "childrenCommentList", new JsonArray());
        }

        private JsonArray icons(JsonObject b) {
            JsonArray list = new JsonArray();
            list.add(obj("filetype", "1", "fileurl", img(s(b, "cover"))));
            return list;
        }

        private static boolean epub(JsonObject b) {
            return "epub".equals(s(b, "format"));
        }

        /** Bought, or in a package the user holds (also after cancelling, until the month ends). */
        private boolean ordered(User u, JsonObject b) {
            if (u.books.containsKey(s(b, "cntindex"))) {
                return true;
            }
            for (String id : u.packages.keySet()) {
                if (booksOf(id).contains(b)) {
                    return true;
                }
            }
            return false;
        }

        private void read(User u, String cntindex, int chapter) {
            u.reads.remove(cntindex);
            u.reads.put(cntindex, new String[] {"" + chapter, now()});
        }

        // ---- users

        /** The logged-in user: a user id in the path followed by one of its tokens (or userid/token params). */
        private User session(String[] a, Map<String, String> p) {
            for (int i = 0; i + 1 < a.length; i++) {
                User u = byId(a[i]);
                if (u != null && u.tokens.contains(a[i + 1])) {
                    return u;
                }
            }
            User u = byId(p.get("userid"));
            return u != null && u.tokens.contains(p.get("token")) ? u : null;
        }

        /** The user whose id is in the path (requests that carry no token). */
        private User owner(String[] a, Map<String, String> p) {
            for (String seg : a) {
                if (byId(seg) != null) {
                    return byId(seg);
                }
            }
            return byId(p.get("userid"));
        }

        private User byId(String id) {
            for (User u : users.values()) {
                if (u.userid.equals(id)) {
                    return u;
                }
            }
            return null;
        }

        /** The account of a login name or user id, made (without password) if unknown. */
        User account(String key) {
            User u = users.get(key);
            if (u == null) {
                u = byId(key);
            }
            if (u == null) {
                u = new User();
                u.userid = "" + nextId++;
                u.name = key;
                u.nickname = key;
                users.put(key, u);
            }
            return u;
        }

        private JsonObject book(String[] a, Map<String, String> p) {
            String id = pick(p.get("cntindex"), p.get("cntIndex"), p.get("cindex"), bookId(a));
            if (id != null && books.containsKey(id)) {
                return books.get(id);
            }
            for (String key : new String[] {"cntid", "productid", "orderid"}) {
                String v = p.get(key);
                if (v != null && v.length() > 1 && books.containsKey(v.substring(1))) {
                    return books.get(v.substring(1));
                }
            }
            return null;
        }

        private String bookId(String[] a) {
            for (String seg : a) {
                if (books.containsKey(seg)) {
                    return seg;
                }
            }
            return null;
        }

        // ---- replies

        private String img(String name) {
            return host + "/img/" + name;
        }

        private static String now() {
            return LocalDateTime.now().format(TIME);
        }

        private static JsonObject envelope(String code, String innercode, JsonElement message, int total, int totalPage) {
            return obj("code", code, "innercode", innercode, "total", total, "totalPage", totalPage, "message", message);
        }

        private static JsonObject ok(Object message, int total) {
            return envelope("0", "0", toJson(message), total, 1);
        }

        private static JsonObject fail(String code, String innercode, String message) {
            return envelope(code, innercode, toJson(message), 0, 0);
        }

        /** One page (1-based) of list, with total and totalPage. */
        private static JsonObject page(JsonArray list, int page, int size) {
            size = Math.max(1, size);
            JsonArray part = new JsonArray();
            for (int i = Math.max(0, (page - 1) * size); i < list.size() && i < page * size; i++) {
                part.add(list.get(i));
            }
            return envelope("0", "0", part, list.size(), (list.size() + size - 1) / size);
        }

        private static JsonObject obj(Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) {
                o.add((String) kv[i], toJson(kv[i + 1]));
            }
            return o;
        }

        private static JsonElement toJson(Object v) {
            return v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v);
        }

        private static Reply json(int status, JsonObject body) {
            return new Reply(status, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        private static Reply text(int status, String body) {
            return new Reply(status, "text/plain;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
        }

        private static Reply html(String title, String body) {
            return new Reply(200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }

        // ---- small helpers

        private static String s(JsonElement o, String key) {
            JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
            return v == null || v.isJsonNull() ? "" : v.getAsString();
        }

        private static String arg(String[] a, int i) {
            return i < a.length ? a[i] : "";
        }

        private static String pick(String... values) {
            for (String v : values) {
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        private static int num(String v, int fallback) {
            try {
                return v == null ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private static String esc(String v) {
            return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }
}
