/*
 * init stores the builder and returns at once; the identifier fields are filled later on a
 * TaskExecutor thread.
 */
package com.dalvilia.winppt;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.dalvilia.winppt.manager.mine.TaskExecutor;

import app.oaid.OaidClient;
import app.oaid.OaidTask;

/**
 * Device identifiers of the process. init asks the app's providers on a worker thread; when the
 * app has no OAID, the device's own OAID service is asked through {@link OaidClient}, whose
 * {@link OaidTask} keeps the result in its store for the next start.
 */
public final class OaidSdk {
    private static final String TAG = "OaidSdk";

    /**
     * The caller's Builder object itself, stored as is, and read from the worker thread.
     */
    private OaidConfig.Builder config;
    private String oaid;
    private String androidId;

    public static final class Holder {
        /**
         * Created when Holder is first touched, which gives one shared instance per process.
         */
        public static final OaidSdk INSTANCE = new OaidSdk();
    }

    private OaidSdk() {
    }

    public void init(Application application, OaidConfig.Builder builder) {
        config = builder;
        TaskExecutor.getInstance().execute(() -> {
            if (config.oaidEnabled) {
                oaid = config.oaidProvider != null ? config.oaidProvider.get() : null;
                // Covers null as well as an empty string from the provider; only then is the
                // device service asked.
                if (TextUtils.isEmpty(oaid)) {
                    OaidClient client = new OaidClient(new OaidClient.InitParams(application));
                    // When the device does not support the service, oaid stays empty.
                    if (client.trackingSupported) {
                        new OaidTask(client).call();
                        oaid = client.lastInfo != null ? client.lastInfo.oaid : null;
                    }
                }
            }
            // Both the flag and a provider are required; otherwise androidId stays null.
            if (config.androidIdEnabled && config.androidIdProvider != null) {
                androidId = config.androidIdProvider.get();
            }
            // Either flag turns on the line that logs both values.
            if (config.logEnabled || config.debug) {
                Log.d(TAG, "oaid = " + oaid + " ;androidId = " + androidId);
            }
        });
    }
}
