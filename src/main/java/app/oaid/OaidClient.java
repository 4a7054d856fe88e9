/*
 * Builds an OaidInfo from a provider chosen at construction, combining the provider's id and limit
 * flag with a device uuid and version carried over from a cached result. The constructor resolves
 * the provider and its support flag and opens the store. resolveInfo then does the blocking fetch,
 * and other code keeps its output in lastInfo. The static helpers add entries to a map or
 * JSONObject only when the value is present.
 */
package app.oaid;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.provider.ProviderFactory;
import app.vendor.VendorIdProvider;
import device.util.Marker;

public final class OaidClient {

    public final Context appContext;
    public final IdProvider provider;
    public final OaidStore store;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final boolean trackingSupported;
    public OaidInfo lastInfo;
    public Future<OaidInfo> infoFuture;

    @WorkerThread
    public OaidClient(InitParams builder) {
        appContext = InitParams.getContext(builder).getApplicationContext();
        provider = ProviderFactory.create(appContext);
        // False when the factory finds no provider; isSupported is asked only when one exists.
        trackingSupported = provider != null && provider.isSupported(appContext);
        store = new OaidStore(appContext);
        InitParams.getFactory(builder);
    }

    public static class InitParams {
        public final Context context;

        public InitParams(Context context) {
            super();
            this.context = context;
        }

        public static Context getContext(InitParams builder) {
            return builder.context;
        }

        public static Marker getFactory(InitParams builder) {
            return null;
        }
    }

    @WorkerThread
    public final OaidInfo resolveInfo(Context context, OaidInfo cache) {
        final long start = SystemClock.elapsedRealtime();
        IdProvider.IdResult result = null;
        if (provider != null) {
            result = provider.fetchInfo(context);
        }
        if (result != null) {
            // Reuse the cached uuid and bump its version, or start over with a new one
            String deviceId = null;
            int version = -1;
            if (cache != null) {
                deviceId = cache.uuid;
                int cacheVersion = cache.version == null ? 0 : cache.version;
                if (cacheVersion > 0) {
                    version = cacheVersion + 1;
                }
            }
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            if (version < 0) {
                version = 1;
            }
            // Covers the fetch and the bookkeeping on the monotonic clock, while the creation time
            // stored alongside uses wall-clock time.
            long cost = SystemClock.elapsedRealtime() - start;
            long queryTime = 0;
            // Only vendor results carry a query time; any other result keeps 0.
            if (result instanceof VendorIdProvider.VendorIdResult) {
                queryTime = ((VendorIdProvider.VendorIdResult) result).queryTime;
            }
            return new OaidInfo(result.id, deviceId, result.limitEnabled, cost, System.currentTimeMillis(), version, queryTime);
        }
        return null;
    }

    public static <K, V> void putIfNotNull(Map<K, V> map, K tag, V item) {
        if (item != null) {
            map.put(tag, item);
        }
    }

    public static void putJsonValue(JSONObject json, String key, Object value) {
        // Empty keys and null values are skipped, and a JSONException from put leaves the object
        // without that key and is not rethrown.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException error) {
            error.getMessage();
        }
    }
}
