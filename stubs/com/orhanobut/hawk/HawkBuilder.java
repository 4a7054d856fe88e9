// Stand-in for Hawk 1.x (com.orhanobut.hawk), not served by Maven Central (the served 2.x lacks
// these members): the settings Hawk is built with.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {

    /**
     * How values would be encrypted. The stand-in records the choice only: values are stored as
     * JSON without encryption (the original used Facebook Conceal, which is not available here).
     */
    public enum EncryptionMethod {
        /**
         * Only MEDIUM is offered here; Hawk 1.x also has HIGHEST and NO_ENCRYPTION.
         */
        MEDIUM
    }

    private static final String STORAGE_NAME = "Hawk";

    private final Context context;
    private EncryptionMethod encryptionMethod = EncryptionMethod.MEDIUM;
    private Storage storage;
    private LogLevel logLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The storage over the SharedPreferences file Hawk uses.
     */
    public static Storage newSharedPrefStorage(Context context) {
        return new SharedPreferencesStorage(context, STORAGE_NAME);
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod encryptionMethod) {
        this.encryptionMethod = encryptionMethod;
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        this.storage = storage;
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    /**
     * Makes Hawk usable with these settings; without a storage the SharedPreferences one is used.
     */
    public void build() {
        if (storage == null) {
            storage = newSharedPrefStorage(context);
        }
        Hawk.onBuilt(this);
    }

    Storage getStorage() {
        return storage;
    }

    LogLevel getLogLevel() {
        return logLevel;
    }
}
