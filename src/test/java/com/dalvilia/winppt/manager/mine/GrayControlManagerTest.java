/*
 * Tests GrayControlManager.fetchSettings against a local HttpServer that plays the forward
 * endpoint. The server decrypts each body with CatEncryptionUtil, keyed by the request's c, a and
 * t values, records the forwarded param and answers with ANSWER wrapped as the envelope's "data"
 * string. startServer also points RxHttpUtils at this server and marks the network as Wi-Fi.
 * awaitFinish pumps the main looper while the HTTP threads do their work. The first test checks
 * parsed values, defaults and the copy kept in preferences; the second checks channel matching
 * against AppConfig.cachedChannel.
 */
package com.dalvilia.winppt.manager.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.winppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rxhttp.RxHttpPlugins;
import standin.server.StandInServer;

/**
 * The settings answer of command 1145 as the server sends it (in the forward endpoint's "data"):
 * each field present is taken, each absent one gives its default, the
 * envelope fields are left out, and the map is kept in preferences for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class GrayControlManagerTest {
    /**
     * Every value is a string, numbers included; status and descinfo are the envelope fields the
     * manager must drop, and bindVisitorByPay has a space after its comma.
     */
    private static final String ANSWER = "{\"status\":\"0\",\"descinfo\":\"ok\",\"BanNum\":\"3\","
            + "\"isMarkdown\":\"0\",\"pptPreview\":\"https://preview.example/ppt\",\"getCoupouTime\":\"600\","
            + "\"customerService\":\"1:wx1,wx2\",\"bindVisitorByPay\":\"oppo, vivo\"}";

    private HttpServer server;
    /**
     * Set on the server's thread and read on the test thread, hence the atomic holder; it keeps
     * the last forwarded param.
     */
    private final AtomicReference<String> received = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base
        // URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The forward endpoint: the command rides in ForwardPhp's param, its answer in "data".
        server.createContext("/biz/", exchange -> {
            String url = exchange.getRequestURI().toString();
            try {
                // Decrypted with the same c, a and t values the app keyed it with; a wrong key or
                // a body that is not JSON ends in a JSONException and the 400 answer.
                JSONObject forward = new JSONObject(CatEncryptionUtil.decrypt(read(exchange.getRequestBody()),
                        StandInServer.param(url, "c"), StandInServer.param(url, "a"), StandInServer.param(url, "t")));
                received.set(forward.getJSONObject("param").toString());
                // ANSWER goes in as a string, not as an object, so the manager must parse the
                // "data" text itself.
                answer(exchange, 200, new JSONObject().put("code", "0").put("msg", "success").put("data", ANSWER).toString());
            } catch (org.json.JSONException e) {
                answer(exchange, 400, e.toString());
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // These are static fields, so each test's server overwrites them with its own port before
        // any request is made.
        RxHttpUtils.baseUrl = base + "/main";
        RxHttpUtils.bizUrl = base + "/biz";
        RxHttpPlugins.init(RxHttpUtils.getDefaultOkHttpClient());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Gives the active network a Wi-Fi transport so that any connectivity check on the fetch
        // path finds a network.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    @After
    public void stopServer() {
        // Stops with no delay, freeing the port before the next test starts its own server.
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end of the stream, which ends the loop; with a non-empty buffer
        // it cannot return 0 before then.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        // The length is sent before the body, so it must be the UTF-8 byte count, not the
        // character count; closing the stream ends the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the main looper until the fetch has called back, then a while longer: it calls back once. */
    private static void awaitFinish(AtomicInteger finished) throws InterruptedException {
        // Up to 500 rounds of 10 ms looper time plus 10 ms real sleep, about 5 s in all, because
        // the request runs on other threads and the callback is posted to the main looper.
        for (int i = 0; i < 500 && finished.get() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // About 0.5 s more after the first callback, so that a second call would be caught by the
        // count check below.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(1, finished.get());
    }

    @Test
    public void answerIsParsedWithDefaultsForAbsentFields() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        GrayControlManager manager = new GrayControlManager(app);
        AtomicInteger finished = new AtomicInteger();
        // The callback only counts calls; the results are read from the manager afterwards.
        manager.fetchSettings(finished::incrementAndGet);
        awaitFinish(finished);

        // The forwarded param must name the command, showing that the request reached the server
        // in the expected shape.
        assertEquals("GrayControl", new JSONObject(received.get()).getString("cmd"));
        // Present fields.
        assertEquals(3, manager.getBanNum());
        assertFalse(manager.isMarkdown());
        // Query parameters for platform, app id and an empty type are appended to the preview
        // address given in ANSWER.
        assertEquals("https://preview.example/ppt?platform=android&appid=andwnppt&type=", manager.getPptPreviewUrl());
        assertEquals(600, manager.getCouponTime());
        // "1:wx1,wx2" switches the service on and lists two names: the part before the colon acts
        // as the switch, and the rest is split on commas.
        assertTrue(manager.isCustomerServiceOn());
        assertEquals(java.util.Arrays.asList("wx1", "wx2"), manager.getCustomerServiceList());
        // Absent fields: their defaults.
        assertEquals("0000-00000000", manager.getContactNumber());
        assertEquals(5, manager.getTemplateDownloadCount());
        assertEquals(10, manager.getMaterialDownLimit());
        assertTrue(manager.isShowWechatPay());
        assertFalse(manager.isShowPayTip());
        assertEquals("2", manager.getShowTxy());
        assertEquals("0", manager.getNewVersionCode());
        assertEquals(0, manager.getChargeVersion());
        assertEquals("https://files.demostorage.example/images/ppttemp/", manager.getPptBaseUrl());
        assertEquals(60 * 1000, manager.getRefreshIntervalMs());
        // The envelope is not a setting.
        assertNull(manager.settings.get("status"));
        assertNull(manager.settings.get("descinfo"));

        // Kept for the next start: a new manager reads the same values from preferences.
        assertTrue(((String) SPUtils.get(GrayControlManager.CACHE_KEY, "")).contains("BanNum"));
        GrayControlManager next = new GrayControlManager(app);
        assertEquals(3, next.getBanNum());
        assertEquals(600, next.getCouponTime());
        assertEquals("0000-00000000", next.getContactNumber());
    }

    @Test
    public void channelListsMatchWholeEntriesOfTheCachedChannel() throws Exception {
        GrayControlManager manager = new GrayControlManager(BaseApplication.getInstance());
        AtomicInteger finished = new AtomicInteger();
        manager.fetchSettings(finished::incrementAndGet);
        awaitFinish(finished);

        // cachedChannel is static and shared, so it is saved here and restored in finally for the
        // tests that follow.
        String channel = com.dalvilia.winppt.AppConfig.cachedChannel;
        try {
            com.dalvilia.winppt.AppConfig.cachedChannel = "vivo";
            // The matching entry follows a comma and a space in the list, yet it matches, so
            // entries are compared without that space.
            assertTrue(manager.isBindVisitorByPay());
            // bindVisitorByFunc is absent: only its default channel matches.
            assertFalse(manager.isBindVisitorByFunc());
            com.dalvilia.winppt.AppConfig.cachedChannel = "huawei";
            // This channel is missing from the answer's pay list but is the one the absent
            // function list falls back to.
            assertFalse(manager.isBindVisitorByPay());
            assertTrue(manager.isBindVisitorByFunc());
            com.dalvilia.winppt.AppConfig.cachedChannel = "";
            // An empty channel matches no entry.
            assertFalse(manager.isBindVisitorByPay());
        } finally {
            com.dalvilia.winppt.AppConfig.cachedChannel = channel;
        }
    }
}
