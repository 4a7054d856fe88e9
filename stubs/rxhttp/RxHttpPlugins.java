// Stand-in for RxHttp 3.x (rxhttp), not served by Maven Central:
// the global settings of RxHttp: default OkHttpClient, debug log, response cache and the
// parameters added to every request.
package rxhttp;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.callback.Consumer;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {

    private static final String TAG = "RxHttp";
    /** Longest piece written to the log at once when the log is segmented. */
    private static final int LOG_SEGMENT = 3800;

    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();

    private OkHttpClient okClient;
    private boolean debug;
    private boolean segmentPrint;
    private int indentSpaces;
    private File cacheDir;
    private long cacheMaxSize;
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private Consumer<? super Param<?>> paramAssembly;

    private RxHttpPlugins() {
    }

    /**
     * Sets the client every request uses unless it names its own.
     */
    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        INSTANCE.okClient = okHttpClient;
        return INSTANCE;
    }

    /**
     * @param debug          log each request and response
     * @param segmentPrint   split long log lines into several
     * @param indentSpaces   indent JSON bodies in the log by this many spaces (0: as received)
     */
    public RxHttpPlugins setDebug(boolean debug, boolean segmentPrint, int indentSpaces) {
        this.debug = debug;
        this.segmentPrint = segmentPrint;
        this.indentSpaces = indentSpaces;
        return this;
    }

    /**
     * Caches responses in the directory, keeping at most maxSize bytes (oldest entries go first).
     */
    public RxHttpPlugins setCache(File directory, long maxSize, CacheMode cacheMode) {
        this.cacheDir = directory;
        this.cacheMaxSize = maxSize;
        this.cacheMode = cacheMode;
        return this;
    }

    /**
     * Called with the parameters of every request that has assembly enabled, before it is sent.
     */
    public RxHttpPlugins setOnParamAssembly(Consumer<? super Param<?>> onParamAssembly) {
        this.paramAssembly = onParamAssembly;
        return this;
    }

    static synchronized OkHttpClient getOkHttpClient() {
        if (INSTANCE.okClient == null) {
            INSTANCE.okClient = new OkHttpClient();
        }
        return INSTANCE.okClient;
    }

    static void onParamAssembly(Param<?> param) {
        Consumer<? super Param<?>> assembly = INSTANCE.paramAssembly;
        if (assembly != null) {
            assembly.accept(param);
        }
    }

    // ---------------------------------------------------------------- log

    static void log(String message) {
        if (!INSTANCE.debug) {
            return;
        }
        if (!INSTANCE.segmentPrint || message.length() <= LOG_SEGMENT) {
            Log.d(TAG, message);
            return;
        }
        for (int start = 0; start < message.length(); start += LOG_SEGMENT) {
            Log.d(TAG, message.substring(start, Math.min(message.length(), start + LOG_SEGMENT)));
        }
    }

    /**
     * The body as it is logged: indented when it is JSON and indenting is on.
     */
    static String formatBody(String body) {
        int indent = INSTANCE.indentSpaces;
        if (indent <= 0 || body == null) {
            return body;
        }
        try {
            String trimmed = body.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(indent);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(indent);
            }
        } catch (JSONException ignored) {
            // Not JSON after all: logged as it is.
        }
        return body;
    }

    // ---------------------------------------------------------------- cache

    static boolean readsCacheOnFailure() {
        return INSTANCE.cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && INSTANCE.cacheDir != null;
    }

    private static File cacheFile(String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder name = new StringBuilder();
            for (byte b : md5.digest(key.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(INSTANCE.cacheDir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized void putCache(String key, String body) {
        if (!readsCacheOnFailure()) {
            return;
        }
        File dir = INSTANCE.cacheDir;
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > INSTANCE.cacheMaxSize || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        try {
            java.nio.file.Files.write(cacheFile(key).toPath(), bytes);
        } catch (IOException e) {
            log("cache write failed: " + e);
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total > INSTANCE.cacheMaxSize) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (File file : files) {
                if (total <= INSTANCE.cacheMaxSize) {
                    break;
                }
                long length = file.length();
                if (file.delete()) {
                    total -= length;
                }
            }
        }
    }

    /**
     * @return the cached body, or null when there is none
     */
    static synchronized String getCache(String key) {
        if (!readsCacheOnFailure()) {
            return null;
        }
        File file = cacheFile(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
