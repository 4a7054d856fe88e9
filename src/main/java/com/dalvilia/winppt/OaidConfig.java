/*
 * Only the nested Builder carries state; its package-private fields are read directly by OaidSdk,
 * which takes the Builder itself rather than a built object. Everything starts false or null, so
 * nothing is requested and nothing is logged until a setter enables it.
 */
package com.dalvilia.winppt;

import java.util.function.Supplier;

/**
 * Settings of {@link OaidSdk}: whether it logs, whether it asks for the OAID and the Android ID,
 * and the app's providers of both. A provider is asked each time a value is needed, so it answers
 * with the value the app holds at that moment.
 */
public final class OaidConfig {

    public static final class Builder {
        boolean debug;
        boolean logEnabled;
        boolean oaidEnabled;
        boolean androidIdEnabled;
        /**
         * May be null; OaidSdk treats a null provider like an empty answer.
         */
        Supplier<String> oaidProvider;
        /**
         * Without this provider the Android ID is never read, even with androidIdEnabled set.
         */
        Supplier<String> androidIdProvider;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setOaidEnabled(boolean oaidEnabled) {
            this.oaidEnabled = oaidEnabled;
            return this;
        }

        public Builder setAndroidIdEnabled(boolean androidIdEnabled) {
            this.androidIdEnabled = androidIdEnabled;
            return this;
        }

        public Builder setOaidProvider(Supplier<String> oaidProvider) {
            this.oaidProvider = oaidProvider;
            return this;
        }

        public Builder setAndroidIdProvider(Supplier<String> androidIdProvider) {
            this.androidIdProvider = androidIdProvider;
            return this;
        }
    }
}
