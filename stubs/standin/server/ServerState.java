/*
 * Stand-in for the app's own server (which can't be had here): the state the stand-in keeps in
 * memory for its run. Accounts, sessions, settings, VIP status and points, orders, bills, coupons,
 * templates, outlines, works, uploads, served files and feedback all live here; nothing is stored
 * on disk. VIP and points change only through the methods a test calls on StandInServer.
 */
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class ServerState {

    /** One account: a guest (guestId set) or a signed-in user. */
    static final class Account {
        String userId;
        String sid;
        String guestId = "";
        String deviceId = "";
        String name = "";
        String authType = "";
        String authName = "";
        String authUnionid = "";
        String telephone = "";
        String email = "";
        String qq = "";
        String weixin = "";
        String photo = "";
        String sex = "0";
        boolean firstLogin = true;
        boolean vip;
        long vipEnd;
        double points;
        /** Free and fuel-bag points beside the bought ones: listed by 10006 (remainingfree, oil) only. */
        double freePoints;
        double oilPoints;
        int freeUses;
        boolean banned;
        final List<Map<String, Object>> records = new ArrayList<>();
        final List<Map<String, Object>> bills = new ArrayList<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> subscriptions = new ArrayList<>();
        final Set<String> collected = new LinkedHashSet<>();
    }

    /** One outline tree: a root node {title, level, children}. */
    static final class Outline {
        String id;
        String owner;
        String topic;
        String language = "zh_hans";
        Map<String, Object> root;
    }

    /** One PPT work of the user's list; status 0 running, 1 done, 2 failed. */
    static final class Work {
        String id;
        String owner;
        String name;
        String outlineId;
        String templateId;
        String taskId;
        String traceId;
        String fileUrl = "";
        String reason = "";
        String remarkStage = "0";
        String pptSrc = "0";
        long created;
        long readyAt;
        long remarkReadyAt;
        boolean deleted;
        List<String> remarks = new ArrayList<>();
    }

    /** A file the stand-in hands out: uploaded, converted, drawn or generated. */
    static final class StoredFile {
        String id;
        String name;
        String type;
        String mime;
        byte[] bytes;
        String owner;
    }

    final Object lock = new Object();
    final AtomicLong ids = new AtomicLong(20000000L);
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> settings = new LinkedHashMap<>();
    final Map<String, String> authCodes = new LinkedHashMap<>();
    final Map<String, Outline> outlines = new LinkedHashMap<>();
    final Map<String, Work> works = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Integer> vipCodes = new LinkedHashMap<>();
    final List<Map<String, Object>> categories = new ArrayList<>();
    final List<Map<String, Object>> templates = new ArrayList<>();
    final List<Map<String, Object>> products = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<String> scanLogins = new ArrayList<>();
    /** The commands received, oldest first: channel, c, the request's param object as JSON text, userid. */
    final List<Map<String, Object>> requests = new ArrayList<>();
    final List<String> sensitiveWords = new ArrayList<>();
    /** How long a submitted PPT task or speech script stays "running", in milliseconds. */
    long taskMillis = 1000;
    /** Points one generation costs a VIP member. */
    double pointCost = 10;

    ServerState() {
        reset();
    }

    void reset() {
        synchronized (lock) {
            accounts.clear();
            authCodes.clear();
            outlines.clear();
            works.clear();
            files.clear();
            orders.clear();
            vipCodes.clear();
            feedback.clear();
            scanLogins.clear();
            requests.clear();
            settings.clear();
            settings.put("trialTimes", "3");
            settings.put("newversioncode", "0");
            settings.put("NextReleaseVersion", "0");
            settings.put("isShowWechatPay", "1");
            settings.put("customerService", "1:wx,phone");
            settings.put("isShowTxy", "2");
            settings.put("SensitivityText", "\u7535\u5b50\u70df|\u8584\u7199\u6765");
            sensitiveWords.clear();
            for (String w : settings.get("SensitivityText").split("\\|")) {
                sensitiveWords.add(w);
            }
            categories.clear();
            templates.clear();
            String[][] cats = {{"26001", "\u603b\u7ed3\u6c47\u62a5"}, {"26002", "\u57f9\u8bad\u6559\u5b66"},
                    {"26008", "\u5546\u52a1\u529e\u516c"}, {"26032", "\u8425\u9500\u63a8\u5e7f"}};
            int t = 1;
            for (int i = 0; i < cats.length; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", 110 + i);
                c.put("parentCode", 0);
                c.put("code", Integer.parseInt(cats[i][0]));
                c.put("power", i);
                c.put("name", cats[i][1]);
                c.put("status", "enabled");
                c.put("sort", i + 1);
                categories.add(c);
                for (int k = 1; k <= 3; k++, t++) {
                    Map<String, Object> tp = new LinkedHashMap<>();
                    tp.put("id", String.valueOf(1000 + t));
                    tp.put("fileName", cats[i][1] + k + ".pptx");
                    tp.put("cover", "cover" + t + ".png");
                    tp.put("classifyCode", cats[i][0]);
                    tp.put("sizef", 16);
                    tp.put("sizey", 9);
                    tp.put("applyType", "1");
                    templates.add(tp);
                }
            }
            products.clear();
            addProduct("101", "vip.life", "\u7ec8\u8eab\u4f1a\u5458", "398", "598", 36500, 6000);
            addProduct("101", "vip.year", "\u5e74\u5ea6\u4f1a\u5458", "198", "298", 360, 3000);
            addProduct("101", "vip.month", "\u6708\u5ea6\u4f1a\u5458", "30", "38", 30, 300);
            addProduct("103", "points.1000", "1000\u79ef\u5206", "19.9", "30", 0, 1000);
            addProduct("103", "points.3000", "3000\u79ef\u5206", "49.9", "70", 0, 3000);
        }
    }

    private void addProduct(String type, String name, String title, String price, String origin, int days, int quantity) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("productid", String.valueOf(products.size() + 1));
        p.put("productname", name);
        p.put("producttype", type);
        p.put("title", title);
        p.put("realprice", price);
        p.put("orginalprice", origin);
        p.put("duration", days);
        p.put("quantity", String.valueOf(quantity));
        p.put("issubscribe", 0);
        products.add(p);
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The account a request speaks for: its userid, with a current session id when one is given. */
    Account session(String userId, String sid) {
        if (userId == null || userId.isEmpty() || "0".equals(userId)) {
            return null;
        }
        Account a = accounts.get(userId);
        if (a == null || a.sid == null) {
            return null;
        }
        return sid == null || sid.isEmpty() || sid.equals(a.sid) ? a : null;
    }

    Account newAccount(boolean guest) {
        Account a = new Account();
        a.userId = nextId();
        a.sid = java.util.UUID.randomUUID().toString().replace("-", "");
        a.freeUses = Integer.parseInt(settings.getOrDefault("trialTimes", "3"));
        if (guest) {
            a.guestId = a.userId;
            a.name = "\u7528\u6237" + a.userId;
        }
        accounts.put(a.userId, a);
        return a;
    }

    Account findByAuth(String authType, String unionid) {
        for (Account a : accounts.values()) {
            if (a.guestId.isEmpty() && authType.equals(a.authType) && unionid.equals(a.authUnionid)) {
                return a;
            }
        }
        return null;
    }

    boolean isVip(Account a) {
        return a != null && a.vip && a.vipEnd > System.currentTimeMillis() / 1000;
    }

    /** Adds one line to the account's usage history (10093); a use (type 201) is listed by its size. */
    void record(Account a, String desc, double quantity, boolean use) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextId());
        r.put("desc", desc);
        r.put("quantity", use ? Math.abs(quantity) : quantity);
        r.put("recordtype", use ? 201 : 101);
        r.put("createtime", time(System.currentTimeMillis()));
        r.put("timeStr", time(System.currentTimeMillis()));
        r.put("time", System.currentTimeMillis() / 1000);
        a.records.add(0, r);
    }

    /** The sensitive words of the settings that the text holds. */
    List<String> sensitive(String text) {
        List<String> hits = new ArrayList<>();
        if (text != null) {
            for (String w : sensitiveWords) {
                if (!w.isEmpty() && text.contains(w)) {
                    hits.add(w);
                }
            }
        }
        return hits;
    }

    StoredFile store(String name, String mime, byte[] bytes, String type, String owner) {
        StoredFile f = new StoredFile();
        f.id = nextId();
        f.name = name;
        f.mime = mime;
        f.bytes = bytes;
        f.type = type;
        f.owner = owner;
        synchronized (lock) {
            files.put(f.id, f);
        }
        return f;
    }

    /** Moves running tasks and speech scripts on to done once their time has come. */
    void advance() {
        long now = System.currentTimeMillis();
        for (Work w : works.values()) {
            if (w.readyAt > 0 && now >= w.readyAt) {
                w.readyAt = 0;
            }
            if ("1".equals(w.remarkStage) && now >= w.remarkReadyAt) {
                w.remarkStage = "2";
            }
        }
    }

    int status(Work w) {
        if (w.readyAt > 0) {
            return 0;
        }
        return w.reason.isEmpty() ? 1 : 2;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
