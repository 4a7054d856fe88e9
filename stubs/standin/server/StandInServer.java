/*
 * Stand-in for the app's own server (which can't be had here): one small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver). It reads each request through the same encodings
 * the app uses (the app's own Base64DES and CatEncryptionUtil), hands it to Commands, and answers in
 * the form the app decodes. It also serves the pages the app loads (preview, help, agreements) and
 * the files it hands out (uploads, converted files, drawn images, generated PPTs, update APK).
 *
 * start() binds a free port and sets the system property "winppt.server" to its address; the app's
 * base URLs (RxHttpUtils, PPTRequest, PPTStreamRequest, ChatRequest, ToolsRequest, GrayControlManager
 * and the page URLs) read that property when their classes load. Billing stays unpaid: VIP and points
 * change only through this class's methods, which only a test calls.
 */
package standin.server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalvilia.winppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.winppt.utils.Base64DES;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.server.ServerState.Account;
import standin.server.ServerState.Outline;
import standin.server.ServerState.StoredFile;
import standin.server.ServerState.Work;

public final class StandInServer {

    /** The system property the app's base URLs read. */
    public static final String PROPERTY = "winppt.server";

    private static StandInServer running;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    private final ServerState state = new ServerState();
    private final Commands commands;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private byte[] apk;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        commands = new Commands(state, url);
        http.start();
    }

    /** Starts the stand-in on a free port (once per class loader) and sets "winppt.server". */
    public static StandInServer start() {
        return start(0);
    }

    public static synchronized StandInServer start(int port) {
        if (running == null) {
            try {
                running = new StandInServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server could not start", e);
            }
        }
        System.setProperty(PROPERTY, running.url);
        return running;
    }

    /** The running stand-in, or null. */
    public static synchronized StandInServer get() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    public String url() {
        return url;
    }

    /** Forgets every account, work, upload, order and setting change of the run so far. */
    public void reset() {
        state.reset();
        apk = null;
    }

    // ---------------------------------------------------------------- test hooks

    /** Makes the account a VIP member for that many days from now; 0 or less ends membership. */
    public void setVip(String userId, int days) {
        synchronized (state.lock) {
            Account a = account(userId);
            if (days <= 0) {
                a.vip = false;
                a.vipEnd = 0;
            } else {
                a.vip = true;
                a.vipEnd = System.currentTimeMillis() / 1000 + days * 86400L;
            }
        }
    }

    public void setPoints(String userId, double points) {
        synchronized (state.lock) {
            account(userId).points = points;
        }
    }

    /** Sets the account's free and fuel-bag points, which 10006 lists beside the bought ones. */
    public void setPointPots(String userId, double free, double oil) {
        synchronized (state.lock) {
            account(userId).freePoints = free;
            account(userId).oilPoints = oil;
        }
    }

    /** Adds a line to the account's points history (10093): points gained, or points used (use). */
    public void addRecord(String userId, String desc, double quantity, boolean use) {
        synchronized (state.lock) {
            state.record(account(userId), desc, use ? -quantity : quantity, use);
        }
    }

    /** Sets how many trial uses a non-member account has left. */
    public void setFreeUses(String userId, int uses) {
        synchronized (state.lock) {
            account(userId).freeUses = uses;
        }
    }

    public void setBanned(String userId, boolean banned) {
        synchronized (state.lock) {
            account(userId).banned = banned;
        }
    }

    /** Gives the account a coupon worth price, valid for that many days. */
    public void addCoupon(String userId, String price, int days) {
        synchronized (state.lock) {
            long end = System.currentTimeMillis() / 1000 + days * 86400L;
            account(userId).coupons.add(Commands.map("id", state.nextId(), "price", price, "appid", "andwnppt", "valid", "1",
                    "start_time", String.valueOf(System.currentTimeMillis() / 1000), "end_time", String.valueOf(end),
                    "endtime", ServerState.time(end * 1000), "desc", price + "\u5143\u4f18\u60e0\u5238", "status", "0"));
        }
    }

    /**
     * Gives the account an active Alipay auto-renew subscription (listed by V9 10407, cancelled by
     * 10408) to the product of that title and fee, as a paid sign-up would; returns its id.
     */
    public String addSubscription(String userId, String title, String fee) {
        synchronized (state.lock) {
            String id = state.nextId();
            account(userId).subscriptions.add(Commands.map("id", id, "title", title, "desc", title, "fee", fee,
                    "time", ServerState.time(System.currentTimeMillis()), "status", "1", "platformcode", "ALI"));
            return id;
        }
    }

    /** A VIP code (command 1140) worth that many days of membership. */
    public void addVipCode(String code, int days) {
        synchronized (state.lock) {
            state.vipCodes.put(code, days);
        }
    }

    /** Marks an order paid: the buyer gets the product's membership and points. */
    public boolean completeOrder(String tradeNo) {
        return commands.completeOrder(tradeNo);
    }

    /** The orders placed so far: tradeNo, userId, productId, fee, status. */
    public List<Map<String, Object>> orders() {
        synchronized (state.lock) {
            return new ArrayList<>(state.orders.values());
        }
    }

    /** The last SMS code command 1057 sent to the phone, or null. */
    public String lastAuthCode(String phone) {
        synchronized (state.lock) {
            return state.authCodes.get(phone);
        }
    }

    /**
     * The commands received so far, oldest first: channel (B, V9, PPT, SSE, TL, CH, EX), c, param
     * (the request's parameters as JSON text) and userid.
     */
    public List<Map<String, Object>> requests() {
        synchronized (state.lock) {
            return new ArrayList<>(state.requests);
        }
    }

    /** Changes one remote setting (command 1145), e.g. "bindVisitorByFunc" or "trialTimes". */
    public void setSetting(String key, String value) {
        synchronized (state.lock) {
            state.settings.put(key, value);
            if ("SensitivityText".equals(key)) {
                state.sensitiveWords.clear();
                for (String w : value.split("\\|")) {
                    state.sensitiveWords.add(w);
                }
            }
        }
    }

    /** Offers a new app version (settings newversioncode/desc/url) with the APK the stand-in serves. */
    public void publishUpdate(int versionCode, String desc, byte[] apkBytes) {
        apk = apkBytes;
        setSetting("newversioncode", String.valueOf(versionCode));
        setSetting("newversiondesc", desc);
        setSetting("newversionurl", url + "/update/app.apk");
    }

    /** How long a submitted PPT task or speech script stays running, in milliseconds. */
    public void setTaskMillis(long millis) {
        synchronized (state.lock) {
            state.taskMillis = millis;
        }
    }

    public List<Map<String, Object>> feedback() {
        synchronized (state.lock) {
            return new ArrayList<>(state.feedback);
        }
    }

    /** The files received by upload (ExportManager: multipart POST to /biz/upload): id, name, type, size, owner, url. */
    public List<Map<String, Object>> uploads() {
        synchronized (state.lock) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (StoredFile f : state.files.values()) {
                if (f.type.startsWith("upload:")) {
                    out.add(Commands.map("id", f.id, "name", f.name, "type", f.type.substring(f.type.indexOf(':') + 1),
                            "size", f.bytes.length, "owner", f.owner, "url", commands.fileUrl(f)));
                }
            }
            return out;
        }
    }

    /** The account's works: id, name, status (0 running, 1 done, 2 failed), remarkStage. */
    public List<Map<String, Object>> works(String userId) {
        synchronized (state.lock) {
            state.advance();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Work w : state.works.values()) {
                if (w.owner.equals(userId) && !w.deleted) {
                    out.add(Commands.map("id", w.id, "name", w.name, "status", state.status(w), "remarkStage", w.remarkStage,
                            "outlineId", w.outlineId, "remarks", new ArrayList<>(w.remarks)));
                }
            }
            return out;
        }
    }

    /**
     * Adds count templates to the category of that code, named after the category and numbered
     * on from its last one (a long list, for paging).
     */
    public void addTemplates(String classifyCode, int count) {
        synchronized (state.lock) {
            String name = null;
            int have = 0;
            for (Map<String, Object> c : state.categories) {
                if (String.valueOf(c.get("code")).equals(classifyCode)) {
                    name = (String) c.get("name");
                }
            }
            if (name == null) {
                throw new IllegalArgumentException("no category " + classifyCode);
            }
            for (Map<String, Object> t : state.templates) {
                have += classifyCode.equals(t.get("classifyCode")) ? 1 : 0;
            }
            for (int i = 1; i <= count; i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                int id = 1001 + state.templates.size();
                t.put("id", String.valueOf(id));
                t.put("fileName", name + (have + i) + ".pptx");
                t.put("cover", "cover" + (id - 1000) + ".png");
                t.put("classifyCode", classifyCode);
                t.put("sizef", 16);
                t.put("sizey", 9);
                t.put("applyType", "1");
                state.templates.add(t);
            }
        }
    }

    /** The outline the stand-in holds under that id, as markdown (one line a node), or null. */
    public String outlineMarkdown(String outlineId) {
        synchronized (state.lock) {
            Outline o = state.outlines.get(outlineId);
            return o == null ? null : Content.markdown(o.root);
        }
    }

    /** The ids of all accounts, guests included, oldest first. */
    public List<String> userIds() {
        synchronized (state.lock) {
            return new ArrayList<>(state.accounts.keySet());
        }
    }

    /** What the stand-in holds for an account: userId, guestId, name, vip, points, freeUses… */
    public Map<String, Object> accountInfo(String userId) {
        synchronized (state.lock) {
            Account a = state.accounts.get(userId);
            if (a == null) {
                return null;
            }
            return Commands.map("userId", a.userId, "guestId", a.guestId, "name", a.name, "telephone", a.telephone,
                    "authType", a.authType, "loggedIn", a.sid != null, "vip", state.isVip(a), "points", a.points,
                    "freeUses", a.freeUses, "collected", new ArrayList<>(a.collected));
        }
    }

    private Account account(String userId) {
        Account a = state.accounts.get(userId);
        if (a == null) {
            throw new IllegalArgumentException("no account " + userId);
        }
        return a;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String full = path + (query == null ? "" : "?" + URLDecoder.decode(query, "UTF-8"));
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) || "HEAD".equals(method)) {
                serve(ex, path, query == null ? "" : URLDecoder.decode(query, "UTF-8"));
            } else if (path.toLowerCase().contains("upload") || "PUT".equals(method)) {
                upload(ex, full, body);
            } else if (path.startsWith("/main/")) {
                String c = param(full, "c");
                JsonObject req = json(Base64DES.decrypt(new String(body, StandardCharsets.UTF_8), c));
                send(ex, 200, "text/plain; charset=utf-8", Base64DES.encrypt(gson.toJson(biz(c, req)), c));
            } else if (path.startsWith("/biz/")) {
                String c = param(full, "c");
                JsonObject req = json(CatEncryptionUtil.decrypt(new String(body, StandardCharsets.UTF_8), c, param(full, "a"), param(full, "t")));
                Object answer;
                if ("ForwardPhp".equals(Commands.s(req, "cmd"))) {
                    JsonObject inner = obj(req, "param");
                    answer = Commands.map("code", "0", "msg", "success", "data", gson.toJson(biz(Commands.s(inner, "c"), inner)));
                } else {
                    answer = commands.answer("V9", c, obj(req, "param"), obj(req, "base"));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
            } else if (path.startsWith("/stream/")) {
                String c = param(full, "c");
                JsonObject req = json(Base64DES.decrypt2(new String(body, StandardCharsets.UTF_8), c));
                @SuppressWarnings("unchecked")
                Map<String, Object> answer = (Map<String, Object>) commands.answer("EX", c, obj(req, "param"), obj(req, "base"));
                answer.put("data", Base64DES.encrypt2(gson.toJson(answer.get("data")), c));
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
            } else if (full.contains("c=")) {
                String c = param(full, "c");
                String text = new String(body, StandardCharsets.UTF_8);
                JsonObject req = json("4.0".equals(param(full, "v")) ? Base64DES.decrypt2(text, c)
                        : CatEncryptionUtil.decrypt(text, c, param(full, "a"), param(full, "t")));
                String accept = ex.getRequestHeaders().getFirst("Accept");
                boolean stream = accept != null && accept.contains("text/event-stream");
                String channel = stream ? (path.contains("/chat/") ? "CH" : "SSE") : (path.contains("/aippt/") ? "PPT" : "TL");
                Object answer = commands.answer(channel, c, obj(req, "param"), obj(req, "base"));
                if (answer instanceof List) {
                    events(ex, (List<?>) answer);
                } else {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", "stand-in server: " + e);
        } finally {
            ex.close();
        }
    }

    /** A B command. */
    private Object biz(String c, JsonObject req) {
        return commands.answer("B", c, obj(req, "param"), obj(req, "base"));
    }

    /** The value after the first "name=" of the URL, up to the next '&', as the app reads it. */
    public static String param(String url, String name) {
        int i = url.indexOf(name + "=");
        if (i < 0) {
            return "";
        }
        int start = i + name.length() + 1;
        int end = url.indexOf('&', start);
        return url.substring(start, end < 0 ? url.length() : end);
    }

    private static JsonObject json(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A text/event-stream answer: one "data:" event for each item, then the stream closes. */
    private void events(HttpExchange ex, List<?> events) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            int id = 0;
            for (Object e : events) {
                out.write(("id: " + (++id) + "\ndata: " + gson.toJson(e) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    /** Receives a file: multipart form data (its file part) or the raw body. */
    private void upload(HttpExchange ex, String full, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] file = body;
        String name = null;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (bm.find()) {
            file = null;
            byte[] boundary = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
                int next = indexOf(body, boundary, pos + boundary.length);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
                byte[] part = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (fn.find()) {
                    name = fn.group(1);
                    file = part;
                } else if (n.find()) {
                    fields.put(n.group(1), new String(part, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }
        String q = full.contains("?") ? full.substring(full.indexOf('?')) : "";
        for (String k : new String[]{"name", "filename", "fileName"}) {
            if (name == null && !param(q, k).isEmpty()) {
                name = param(q, k);
            }
        }
        if (name == null) {
            name = full.replaceAll("\\?.*$", "").replaceAll("^.*/", "");
        }
        if (file == null || file.length == 0) {
            send(ex, 400, "application/json; charset=utf-8", gson.toJson(Commands.map("code", "400", "status", "1", "msg", "\u6ca1\u6709\u6587\u4ef6")));
            return;
        }
        String kind = fields.getOrDefault("type", fields.getOrDefault("exportType", param(q, "type")));
        StoredFile f = state.store(name, mime(name), file, "upload:" + kind, fields.getOrDefault("userid", ""));
        String link = commands.fileUrl(f);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(Commands.map("code", "0", "status", "0", "msg", "",
                "url", link, "data", Commands.map("url", link, "fileUrl", link, "id", f.id))));
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Pages and files: preview, help and agreement pages, images, templates, stored files, the APK. */
    private void serve(HttpExchange ex, String path, String query) throws IOException {
        Matcher m;
        if ((m = Pattern.compile("^/files/(\\d+)(/.*)?$").matcher(path)).matches()) {
            StoredFile f;
            synchronized (state.lock) {
                f = state.files.get(m.group(1));
            }
            if (f == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such file");
            } else {
                send(ex, 200, f.mime, f.bytes);
            }
        } else if ((m = Pattern.compile("^/(?:images/)?ppttemp/(?:templates/([^/]+)/)?(images/.*|view_.*)$").matcher(path)).matches()
                || (m = Pattern.compile("^/materials/([^/]+)/(cover\\.png|thumb/\\d+\\.jpg|.*\\.pptx)$").matcher(path)).matches()) {
            Map<String, Object> t;
            synchronized (state.lock) {
                t = commands.template(m.group(1));
            }
            String name = t != null ? String.valueOf(t.get("fileName")).replaceAll("\\.pptx$", "")
                    : m.group(1) != null ? m.group(1) : m.group(2).replaceAll("^view_|\\.\\w+$", "");
            if (m.group(2).endsWith(".png") || m.group(2).startsWith("images/") || m.group(2).startsWith("thumb/")) {
                send(ex, 200, "image/png", Content.png(name, 320, 180));
            } else {
                send(ex, 200, "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                        Content.pptx(Content.fromTopic(name, "zh_hans", "", "")));
            }
        } else if (path.startsWith("/images/ppttemp/") || path.startsWith("/ppttemp/") || path.startsWith("/image/")) {
            String name = path.replaceAll("^.*/", "").replaceAll("\\.\\w+$", "");
            synchronized (state.lock) {
                if (name.startsWith("work") && state.works.containsKey(name.substring(4))) {
                    name = state.works.get(name.substring(4)).name;
                }
            }
            send(ex, 200, "image/png", Content.png(name, 320, 180));
        } else if (path.startsWith("/qrCode/")) {
            send(ex, 200, "image/png", Content.qr(url));
        } else if (path.equals("/update/app.apk")) {
            if (apk == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no update published");
            } else {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            }
        } else if (path.startsWith("/bizad/")) {
            send(ex, 200, "application/json; charset=utf-8", "{\"code\":0}");
        } else if (path.equals("/") || path.startsWith("/preview")) {
            send(ex, 200, "text/html; charset=utf-8", preview(query));
        } else if (path.endsWith(".html") || path.startsWith("/newapp/") || path.startsWith("/app/") || path.startsWith("/privacy/")) {
            String title = path.replaceAll("\\.html$|/+$", "").replaceAll("^.*/", "");
            send(ex, 200, "text/html; charset=utf-8", page(title, "<p>" + esc(path) + "</p><p>" + esc(query) + "</p>"));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found: " + path);
        }
    }

    /** The preview page: the work's or outline's slides as plain HTML, with its speech script. */
    private String preview(String query) {
        StringBuilder sb = new StringBuilder();
        synchronized (state.lock) {
            state.advance();
            Work w = state.works.get(param(query, "work"));
            Outline o = state.outlines.get(w != null ? w.outlineId : param(query, "outlineId"));
            if (o != null) {
                sb.append("<h2>").append(esc((String) o.root.get("title"))).append("</h2>");
                for (Map<String, Object> ch : Content.children(o.root)) {
                    sb.append("<section><h3>").append(esc((String) ch.get("title"))).append("</h3><ul>");
                    for (Map<String, Object> sub : Content.children(ch)) {
                        sb.append("<li>").append(esc((String) sub.get("title"))).append("</li>");
                    }
                    sb.append("</ul></section>");
                }
            }
            if (w != null && "2".equals(w.remarkStage)) {
                sb.append("<h3>Speech</h3>");
                for (String r : w.remarks) {
                    sb.append("<p>").append(esc(r)).append("</p>");
                }
            }
        }
        return page("PPT preview", sb + PREVIEW_SCRIPT);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "<p><small>stand-in server</small></p></body></html>";
    }

    /**
     * The preview page's script: it asks the app (bridge trans_obj) for the encrypted request,
     * sends it to commands 15059 (template), 15061 (work) or 15053 (generate), shows the slides and
     * reports progress, end and the download link back through the bridge.
     */
    private static final String PREVIEW_SCRIPT = "<div id=\"slides\"></div><div id=\"speech\"></div><script>"
            + "var url='';function api(c,b,t){return fetch('/aippt/api/c='+c+'&v=9.1&a=andwnppt&t='+t,{method:'POST',"
            + "headers:{'Content-Type':'application/json','Accept':'text/event-stream'},body:b}).then(function(r){return r.text();})"
            + ".then(function(x){return x.charAt(0)=='{'?[JSON.parse(x)]:x.split('\\n\\n').filter(function(s){return s.indexOf('data:')>=0;})"
            + ".map(function(s){return JSON.parse(s.substring(s.indexOf('data:')+5));});});}"
            + "function show(d){if(!d)return;url=d.url||url;var h='<h2>'+(d.title||'')+'</h2>';(d.slides||[]).forEach(function(s){"
            + "h+='<section><h3>'+s.title+'</h3><ul>'+s.points.map(function(p){return '<li>'+p+'</li>';}).join('')+'</ul></section>';});"
            + "document.getElementById('slides').innerHTML=h;document.getElementById('speech').innerHTML=(d.remarks||[]).map(function(r){"
            + "return '<p>'+r+'</p>';}).join('');}"
            + "function one(c,b,t){api(c,b,t).then(function(e){if(e[0].code==200){show(e[0].data);trans_obj.loadSuccess(200,'ok');}"
            + "else{trans_obj.error(e[0].code,e[0].message);}});}"
            + "function getPreviewJSON(b,t){one('15059',b,t);}function previewWorkID(b,t){one('15061',b,t);}"
            + "function sendUserInfo(b,t){api('15053',b,t).then(function(es){es.forEach(function(e){if(e.code!=200){trans_obj.endFlow(e.code,e.message);}"
            + "else if(e.type=='progress'){trans_obj.onProgress(e.data.progress,e.data.total);}"
            + "else if(e.type=='end'){show(e.data);trans_obj.loadSuccess(200,'ok');trans_obj.endFlow(200,e.data.taskId);}});});}"
            + "function startDownload(){trans_obj.startDownload(url);}function executiveEdit(){}"
            + "function setSpeech(s){document.getElementById('speech').style.display=s==1?'none':'block';}"
            + "window.onload=function(){if(window.trans_obj){trans_obj.loadJosn(new URLSearchParams(location.search).get('type')||'2');}};"
            + "</script>";

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Runs the stand-in on its own: java standin.server.StandInServer [port]. */
    public static void main(String[] args) throws InterruptedException {
        try {
            // The app's Base64DES names PKCS7Padding, which a plain JVM has only from BouncyCastle;
            // under Robolectric the provider is already there.
            java.security.Security.addProvider((java.security.Provider) Class.forName(
                    "org.bouncycastle.jce.provider.BouncyCastleProvider").getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            System.err.println("BouncyCastle is not on the class path: B and EX commands will not decode");
        }
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(PROPERTY + "=" + s.url());
        Thread.currentThread().join();
    }
}
