// Stand-in for the app's news backend: a local HTTP server serving both app generations from stubs/data.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static backend.Helpers.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Local stand-in for the news backend. Newer generation (Retrofit, base URL {@code url() + "/services/"})
 * and older generation (wasp, endpoint {@code url() + "/services"}, platform "sondakikacom") share this
 * server. Data comes from JSON files; every string "{BASE}" in the data is replaced by {@link #url()}
 * when a response is written. Comments, users, notification preferences and AHS reports live in memory.
 *
 * <p>Rules: list responses omit {@code body} of items flagged "bodyOnlyById" (1005, 1099; 1099 is in no
 * list); an item served without body (and every related item) has no {@code images}, one without a video has
 * {@code video} "". Advertorial kind is {@code comment_count}: 0 web content (impression in subtitle), 2 native,
 * other AdMob. Comments are newest first; posted replies are appended to the thread of the comment
 * replied to; totalComment counts top-level comments. Unknown comment for like/revoke gives 404, empty
 * comment text or an unknown parent gives 400. Old-generation keys: manset, gundem, ekonomi, dunya,
 * spor, magazin, teknoloji (or their display names); any other key is a title search.
 */
public final class BackendStub {

    /** What notificationPrefs stored for one device. */
    public static final class NotificationPref {
        public final String token;
        /** ";"-joined preference names, or "none". */
        public final String prefs;

        NotificationPref(String token, String prefs) {
            this.token = token;
            this.prefs = prefs;
        }

        @Override
        public String toString() {
            return "token=" + token + ", prefs=" + prefs;
        }
    }

    private static final String NEW_PORTAL = "/services/newsportal/3.5/service.asmx/";
    private static final String OLD_PORTAL = "/services/sondakikacom/2.1/service.asmx/";
    private static final Pattern DETAIL_ID = Pattern.compile("(?:/haber/(\\d+)(?:/|$))|(?:[/-](\\d+)(?:\\.html?)?/?$)");
    private static final String LOGIN_ERROR = "Kullanıcı adı veya şifre yanlış";

    /** Every request in arrival order. */
    public final List<Recorded> requests = new CopyOnWriteArrayList<>();
    /** notificationPrefs by deviceId. */
    public final Map<String, NotificationPref> notificationPrefs = new ConcurrentHashMap<>();
    /** Parsed bodies of every POST /AppSession.js. */
    public final List<JsonObject> ahsReports = new CopyOnWriteArrayList<>();
    /** While true the older configuration answers 503 (its failure path). */
    public volatile boolean legacyConfigDown;
    /** While true the older generation's news lists answer with no items. */
    public volatile boolean legacyNewsEmpty;
    /** While true the newer category lists answer 503 (a page request that fails). */
    public volatile boolean listsDown;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject config;
    private final JsonObject legacyConfig;
    private final Map<String, String> legacyLists = new LinkedHashMap<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> legacyNews = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    /** Top-level comments per news id, newest first. Guarded by {@code this}. */
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    /** Every comment (top-level and reply) by id. Guarded by {@code this}. */
    private final Map<Integer, JsonObject> commentById = new HashMap<>();
    /** Top-level comment of every comment id (itself for top-level ones). Guarded by {@code this}. */
    private final Map<Integer, JsonObject> threadOf = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private int nextCommentId = 1;
    private int nextUserId = 1;

    private final HttpServer server;
    private final ExecutorService executor;

    private BackendStub(Path dataDir) throws IOException {
        config = readJson(dataDir.resolve("config.json")).getAsJsonObject();
        JsonObject newsData = readJson(dataDir.resolve("news.json")).getAsJsonObject();
        news.addAll(expand(newsData.getAsJsonArray("news")));
        for (JsonObject c : expand(newsData.getAsJsonArray("comments"))) {
            int newsId = c.remove("newsId").getAsInt();
            addComment(newsId, c, null, false);
        }
        for (JsonElement u : readJson(dataDir.resolve("users.json")).getAsJsonArray()) {
            users.add(u.getAsJsonObject());
            nextUserId = Math.max(nextUserId, u.getAsJsonObject().get("UserId").getAsInt() + 1);
        }
        JsonObject legacy = readJson(dataDir.resolve("legacy.json")).getAsJsonObject();
        legacyConfig = legacy.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> e : legacy.getAsJsonObject("lists").entrySet()) {
            legacyLists.put(e.getKey(), e.getValue().getAsString());
        }
        legacyNews.addAll(expand(legacy.getAsJsonArray("news")));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port with data from -Dbackend.data or stubs/data. */
    public static BackendStub start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new BackendStub(Paths.get(System.getProperty("backend.data", "stubs/data")));
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Users known to the server (including those created by portalUye), as served. */
    public synchronized List<JsonObject> users() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            out.add(userOut(u));
        }
        return out;
    }

    /** Top-level comments (with replies) currently stored for a news id, newest first. */
    public synchronized List<JsonObject> comments(int newsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments.getOrDefault(newsId, Collections.emptyList())) {
            out.add(c.deepCopy());
        }
        return out;
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start();
        System.out.println(stub.url());
        System.out.println("newer generation base URL: " + stub.url() + "/services/");
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            String rawQuery = uri.getRawQuery() == null ? "" : uri.getRawQuery();
            Map<String, String> q = parseQuery(rawQuery);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new Recorded(method, path, rawQuery, q, body));
            route(ex, method, path, q, body);
        } catch (BadRequest e) {
            sendJson(ex, 400, error(e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 500, error(e.toString()));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String path, Map<String, String> q, String body)
            throws IOException {
        if (path.equals("/impression")) {
            send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", image(path.substring(5)));
        } else if (path.startsWith("/video/")) {
            // Every video path gets the same 12 bytes, which are only an MP4 file-type header with
            // no media after it, so nothing served here can actually be played.
            send(ex, 200, "video/mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } else if (path.startsWith("/page/")) {
            // Every page path gets one fixed HTML page that only echoes the path back.
            String html = "<html><body><h1>Stub page</h1><p>" + path + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/AppSession.js") && method.equals("POST")) {
            ahsReports.add(parseBody(body));
            // Each parsed session report is kept in ahsReports and answered with Result "1"; no
            // field of the report changes the answer.
            sendJson(ex, 200, obj("Result", "1"));
        } else if (path.equals("/services/appconfigurationservice/urlresolution/1.0/service.asmx/Resolution")) {
            sendJson(ex, 200, resolve(required(q, "url")));
        } else if (path.equals("/services/appconfigurationservice/newsportal/3.5/service.asmx/configuration")) {
            sendJson(ex, 200, config);
        } else if (path.equals("/services/appconfigurationservice/parsecontent/1.0/service.asmx/portalLogin")
                && method.equals("POST")) {
            sendJson(ex, 200, login(parseBody(body)));
        } else if (path.equals("/services/appconfigurationservice/sondakikacom/2.1/service.asmx/configuration")) {
            // While legacyConfigDown is set, this configuration answers 503 with an error body
            // instead of the stored legacy configuration.
            sendJson(ex, legacyConfigDown ? 503 : 200, legacyConfigDown ? error("down") : legacyConfig);
        } else if (path.startsWith(OLD_PORTAL)) {
            routeLegacy(ex, path.substring(OLD_PORTAL.length()), q);
        } else if (path.startsWith(NEW_PORTAL)) {
            routePortal(ex, method, path.substring(NEW_PORTAL.length()), q, body);
        } else {
            sendJson(ex, 404, error("no such endpoint: " + path));
        }
    }

    private void routePortal(HttpExchange ex, String method, String name, Map<String, String> q, String body)
            throws IOException {
        switch (name) {
            case "portalUye":
                sendJson(ex, 200, register(required(q, "email"), q.getOrDefault("username", ""),
                        q.getOrDefault("registerType", "")));
                return;
            case "haberler":
                sendJson(ex, 200, haberler(q));
                return;
            case "yorumYaz":
                sendJson(ex, 200, postComment(q));
                return;
            case "yorumlar":
                sendJson(ex, 200, commentPage(intParam(q, "haber_id", 0), intParam(q, "page", 1),
                        intParam(q, "top", 10)));
                return;
            case "widget":
                // The widget ignores its query and always serves the first 10 items of the first
                // configured category, with bodies dropped as in any list.
                String first = config.getAsJsonArray("categories").get(0).getAsJsonObject()
                        .get("apiParam").getAsString();
                sendJson(ex, 200, newsResponse(inList(first), 10, 0, true));
                return;
            case "commentLike":
            case "commentRevoke":
                if (!method.equals("POST")) {
                    sendJson(ex, 405, error("POST expected"));
                    return;
                }
                boolean found = react(parseBody(body), name.equals("commentLike") ? 1 : -1);
                sendJson(ex, found ? 200 : 404, new JsonObject());
                return;
            default:
                // Only list names that reach this default branch fail while listsDown is set, so
                // haberler, comments and the widget keep answering.
                if (listsDown) {
                    sendJson(ex, 503, error("down"));
                    return;
                }
                sendJson(ex, 200, newsResponse(inList(name), intParam(q, "count", 30), intParam(q, "offset", 0), true));
        }
    }

    private void routeLegacy(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        if (name.equals("haberler")) {
            JsonArray out = new JsonArray();
            if (q.containsKey("newsID")) {
                String id = String.valueOf(parseInt(q.get("newsID"), "newsID"));
                for (JsonObject n : withValue(legacyNews, "id", id)) {
                    out.add(legacyOut(n));
                }
            } else {
                List<JsonObject> found = legacyByKey(required(q, "category"));
                // legacyNewsEmpty empties only category and search lists, and a newsID lookup
                // still finds its item.
                for (JsonObject n : page(legacyNewsEmpty ? new ArrayList<>() : found, intParam(q, "count", 35), intParam(q, "offset", 0))) {
                    out.add(legacyOut(n));
                }
            }
            sendJson(ex, 200, obj("news", out));
        } else if (name.equals("notificationPrefs")) {
            notificationPrefs.put(required(q, "deviceId"),
                    new NotificationPref(q.getOrDefault("token", ""), q.getOrDefault("prefs", "none")));
            JsonObject result = new JsonObject();
            result.addProperty("result", 1);
            sendJson(ex, 200, result);
        } else {
            sendJson(ex, 404, error("no such endpoint: " + name));
        }
    }

    // ---------------------------------------------------------------- newer generation

    /**
     * Detail: the path ends in "/123", "-123", "-123.html" (optionally with "/"), or contains "/haber/123/".
     * List: some path segment equals a category title or apiParam (case-insensitive, Turkish rules).
     * Anything else: type "other" with the url echoed.
     */
    private JsonObject resolve(String url) {
        String path;
        try {
            path = URI.create(url.trim()).getPath();
        } catch (IllegalArgumentException e) {
            path = null;
        }
        JsonObject out = new JsonObject();
        if (path != null) {
            Matcher m = DETAIL_ID.matcher(path);
            if (m.find()) {
                out.addProperty("type", "newsdetail");
                out.addProperty("id", Integer.parseInt(m.group(1) != null ? m.group(1) : m.group(2)));
                out.addProperty("url", url);
                return out;
            }
            for (String segment : path.split("/")) {
                JsonObject category = categoryByName(segment);
                if (category != null) {
                    out.addProperty("type", "newslist");
                    out.addProperty("category", category.get("title").getAsString());
                    out.addProperty("url", url);
                    return out;
                }
            }
        }
        out.addProperty("type", "other");
        out.addProperty("url", url);
        return out;
    }

    private JsonObject categoryByName(String name) {
        if (name.isEmpty()) {
            return null;
        }
        for (JsonElement e : config.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (lower(c.get("title").getAsString()).equals(lower(name))
                    || c.get("apiParam").getAsString().equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }

    /** newsId=ID gives that item with its body; otherwise category=apiParam or a title search, paged. */
    private JsonObject haberler(Map<String, String> q) {
        if (q.containsKey("newsId")) {
            String id = String.valueOf(parseInt(q.get("newsId"), "newsId"));
            return newsResponse(withValue(news, "id", id), 1, 0, false);
        }
        String key = required(q, "category");
        List<JsonObject> items = categoryByApiParam(key) != null ? inList(key) : search(news, key);
        return newsResponse(items, intParam(q, "count", 30), intParam(q, "offset", 0), true);
    }

    private JsonObject categoryByApiParam(String apiParam) {
        for (JsonElement e : config.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("apiParam").getAsString().equals(apiParam)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> inList(String apiParam) {
        return withValue(news, "list", apiParam);
    }

    private JsonObject newsResponse(List<JsonObject> items, int count, int offset, boolean isList) {
        JsonArray out = new JsonArray();
        int index = Math.max(offset, 0);
        for (JsonObject n : page(items, count, offset)) {
            JsonObject item = newsOut(n, !(isList && n.has("bodyOnlyById")));
            item.addProperty("index", index++);
            out.add(item);
        }
        return obj("news", out);
    }

    /** Copy of a news item as served: internal keys dropped, related ids expanded to short items. */
    private JsonObject newsOut(JsonObject n, boolean withBody) {
        JsonObject item = shortNews(n);
        if (withBody && n.has("body")) {
            item.add("body", n.get("body").deepCopy());
            item.add("images", new JsonArray());
        }
        JsonArray related = new JsonArray();
        if (n.has("related")) {
            for (JsonElement id : n.getAsJsonArray("related")) {
                for (JsonObject r : withValue(news, "id", id.getAsString())) {
                    related.add(shortNews(r));
                }
            }
        }
        item.add("related", related);
        return item;
    }

    /** A news item without body, images and related (video "" when it has none); comment_count of non-advertorials is the stored count. */
    private JsonObject shortNews(JsonObject n) {
        JsonObject item = n.deepCopy();
        for (String key : new String[] {"list", "bodyOnlyById", "body", "related"}) {
            item.remove(key);
        }
        if (!item.get("isAdvertorial").getAsBoolean()) {
            item.addProperty("comment_count", commentCount(item.get("id").getAsInt()));
        }
        if (!item.has("video")) {
            item.addProperty("video", "");
        }
        return item;
    }

    private synchronized int commentCount(int newsId) {
        int total = 0;
        for (JsonObject c : comments.getOrDefault(newsId, Collections.emptyList())) {
            total += 1 + c.getAsJsonArray("reply").size();
        }
        return total;
    }

    /** Page is 1-based; totalComment counts top-level comments only (the unit of paging). */
    private synchronized JsonObject commentPage(int newsId, int page, int top) {
        List<JsonObject> all = comments.getOrDefault(newsId, Collections.emptyList());
        JsonArray out = new JsonArray();
        for (JsonObject c : page(all, top, (Math.max(page, 1) - 1) * top)) {
            out.add(c.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalComment", all.size());
        result.add("comments", out);
        return result;
    }

    private synchronized JsonObject postComment(Map<String, String> q) {
        int newsId = intParam(q, "haber_id", 0);
        String text = q.getOrDefault("yorum", "").trim();
        if (newsId <= 0) {
            throw new BadRequest("haber_id missing");
        }
        if (text.isEmpty()) {
            throw new BadRequest("empty comment");
        }
        int parentId = intParam(q, "ust_mesaj_id", 0);
        JsonObject parent = null;
        if (parentId != 0) {
            parent = threadOf.get(parentId);
            if (parent == null) {
                throw new BadRequest("unknown ust_mesaj_id " + parentId);
            }
        }
        int userId = intParam(q, "userId", 0);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextCommentId);
        c.addProperty("like", 0);
        c.addProperty("dislike", 0);
        c.addProperty("name", q.getOrDefault("username", ""));
        c.addProperty("comment", text);
        c.addProperty("userImage", userImage(userId));
        addComment(newsId, c, parent, true);
        return new JsonObject();
    }

    private String userImage(int userId) {
        for (JsonObject u : users) {
            if (u.get("UserId").getAsInt() == userId && u.has("ImageUrl")) {
                return u.get("ImageUrl").getAsString();
            }
        }
        // A user with no ImageUrl gets this one shared placeholder image, which image() draws like
        // any other name.
        return "{BASE}/img/user.png";
    }

    /** Adds a comment (and its replies); a posted top-level comment goes first, a reply goes last. */
    private synchronized void addComment(int newsId, JsonObject c, JsonObject parent, boolean posted) {
        if (!c.has("reply")) {
            c.add("reply", new JsonArray());
        }
        int id = c.get("id").getAsInt();
        nextCommentId = Math.max(nextCommentId, id + 1);
        commentById.put(id, c);
        if (parent != null) {
            parent.getAsJsonArray("reply").add(c);
            threadOf.put(id, parent);
            return;
        }
        threadOf.put(id, c);
        for (JsonElement r : c.getAsJsonArray("reply")) {
            JsonObject reply = r.getAsJsonObject();
            if (!reply.has("reply")) {
                reply.add("reply", new JsonArray());
            }
            int replyId = reply.get("id").getAsInt();
            commentById.put(replyId, reply);
            threadOf.put(replyId, c);
            nextCommentId = Math.max(nextCommentId, replyId + 1);
        }
        List<JsonObject> list = comments.computeIfAbsent(newsId, k -> new ArrayList<>());
        if (posted) {
            list.add(0, c);
        } else {
            list.add(c);
        }
    }

    /** Body {"data":{"Type":1|0,"CommentId":N,"CookieId":"…"}}; delta +1 likes, -1 revokes. */
    private synchronized boolean react(JsonObject body, int delta) {
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
        if (data == null || !data.has("CommentId") || !data.has("Type")) {
            throw new BadRequest("data.Type and data.CommentId expected");
        }
        JsonObject c = commentById.get(data.get("CommentId").getAsInt());
        if (c == null) {
            return false;
        }
        String field = data.get("Type").getAsInt() == 1 ? "like" : "dislike";
        // A revoke on a count of 0 leaves it at 0, because the count never goes below zero.
        c.addProperty(field, Math.max(0, c.get(field).getAsInt() + delta));
        return true;
    }

    private synchronized JsonObject register(String email, String username, String registerType) {
        for (JsonObject u : users) {
            if (u.get("email").getAsString().equalsIgnoreCase(email)) {
                return userOut(u);
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("UserId", nextUserId++);
        u.addProperty("UserName", username);
        // CookieId is a fresh random UUID for each registration, so the same email gets a
        // different CookieId after the server restarts.
        u.addProperty("CookieId", UUID.randomUUID().toString());
        u.addProperty("ImageUrl", "{BASE}/img/user-" + u.get("UserId").getAsInt() + ".png");
        u.addProperty("email", email);
        u.addProperty("registerType", registerType);
        users.add(u);
        return userOut(u);
    }

    private synchronized JsonObject login(JsonObject body) {
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
        if (data == null) {
            throw new BadRequest("data.email and data.password expected");
        }
        String email = data.has("email") ? data.get("email").getAsString() : "";
        String password = data.has("password") ? data.get("password").getAsString() : "";
        for (JsonObject u : users) {
            // Only users.json entries that carry a password can log in, because users created by
            // portalUye get none and always receive LOGIN_ERROR here.
            if (u.get("email").getAsString().equalsIgnoreCase(email) && u.has("password")
                    && u.get("password").getAsString().equals(password)) {
                return obj("user", userOut(u));
            }
        }
        return obj("user", obj("error", LOGIN_ERROR));
    }

    private static JsonObject userOut(JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("email");
        out.remove("password");
        out.remove("registerType");
        return out;
    }

    // ---------------------------------------------------------------- older generation

    /** A key names a list ("manset", …) or its display name ("Güncel", …); anything else is a title search. */
    private List<JsonObject> legacyByKey(String key) {
        for (Map.Entry<String, String> e : legacyLists.entrySet()) {
            if (lower(e.getKey()).equals(lower(key)) || lower(e.getValue()).equals(lower(key))) {
                return withValue(legacyNews, "list", e.getKey());
            }
        }
        return search(legacyNews, key);
    }

    private JsonObject legacyOut(JsonObject n) {
        JsonObject item = n.deepCopy();
        item.remove("list");
        JsonArray related = new JsonArray();
        for (JsonElement id : n.getAsJsonArray("related")) {
            for (JsonObject r : withValue(legacyNews, "id", id.getAsString())) {
                JsonObject base = new JsonObject();
                for (String f : new String[] {"id", "title", "imageUrl", "webUrl", "spot", "publishDate", "category"}) {
                    base.add(f, r.get(f));
                }
                related.add(base);
            }
        }
        item.add("related", related);
        return item;
    }

    // ---------------------------------------------------------------- helpers
    /** Small solid PNG whose colour is derived from the name. */
    private byte[] image(String name) {
        // An image name gets a drawn picture, not a stored one, and it is cached so the same name
        // returns the same bytes.
        return images.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            // The hue comes from the low 16 bits of the name's hash, so one name always gives the
            // same solid colour and different names usually differ.
            g.setColor(Color.getHSBColor((n.hashCode() & 0xffff) / 65535f, 0.5f, 0.85f));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    private void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        String text = gson.toJson(json).replace("{BASE}", url());
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
