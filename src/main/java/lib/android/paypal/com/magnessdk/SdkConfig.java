package lib.android.paypal.com.magnessdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import lib.android.paypal.com.magnessdk.network.NetworkRegion;

/**
 * Immutable snapshot of a Builder: every field is copied once in the constructor and there are no
 * setters, so later Builder changes do not affect a built config.
 */
public final class SdkConfig {

    private static final int MAX_SESSION_ID_LENGTH = 36;

    /**
     * Brand Code for the entity using the Magnes SDK. Defaults to -1.
     * See {@link #getBrandCode()}
     * See {@link Builder#setBrand(Partner)}
     */
    private int brandCode = -1;

    /**
     * Caller provided SessionId.
     * See {@link #getSessionId()}
     * See {@link Builder#setSessionId(String)}
     */
    private String sessionId;

    /**
     * Magnes callback URL
     * See {@link #getCallbackUrl()}
     * See {@link Builder#setCallbackUrl(String)}
     */
    private String callbackUrl;

    /**
     * Server environment.
     * See {@link #getEnvironment()}
     * See {@link Builder#setEnvironment(Environment2)}
     */
    private Environment2 environment;

    /**
     * Toggle to enable debug mode.
     * See {@link #isDebugMode()}
     * See {@link Builder#setDebugMode(boolean)}
     */
    private boolean debugMode = false;

    /**
     * Toggle analytics if developer wishes to enable.
     * See {@link #isAnalyticsEnabled()}
     * See {@link Builder#setAnalyticsEnabled(boolean)}
     */
    private boolean analyticsEnabled = false;

    /**
     * Toggle risk if developer wishes to enable.
     * See {@link #isRiskEnabled()}
     * See {@link Builder#setRiskEnabled(boolean)}
     */
    private boolean riskEnabled;

    /**
     * Server network region.
     * See {@link #getNetwork()}
     * See {@link Builder#setNetwork(NetworkRegion)}
     */
    private NetworkRegion network;

    private Context context;

    /**
     * Initializes a {@link SdkConfig} instance with values from the
     * {@link Builder} object.
     *
     * @param builder the {@link Builder} object used to construct this
     *                {@link SdkConfig} instance.
     */
    private SdkConfig(SdkConfig.Builder builder) {
        brandCode = builder.brandCode;
        sessionId = builder.sessionId;
        callbackUrl = builder.callbackUrl;
        debugMode = builder.debugMode;
        analyticsEnabled = builder.analyticsEnabled;
        context = builder.context;
        network = builder.network;
        riskEnabled = builder.riskEnabled;
        environment = builder.environment;
    }

    public boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Package-private so the Android context is not exposed to callers outside this package.
     */
    Context getContext() {
        return context;
    }

    public int getBrandCode() {
        return brandCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public NetworkRegion getNetwork() {
        return network;
    }

    public Environment2 getEnvironment() {
        return environment;
    }

    public boolean isRiskEnabled() {
        return riskEnabled;
    }

    /**
     * A <b>mutable</b> builder for creating a {@link SdkConfig} object.
     */
    public static class Builder {

        private int brandCode = -1;
        private String sessionId;
        private String callbackUrl;
        private boolean debugMode = false;
        private boolean analyticsEnabled = false;
        private Context context;
        private boolean riskEnabled;
        /**
         * LIVE is the default when setEnvironment is never called, while network stays null unless
         * setNetwork is called.
         */
        private Environment2 environment = Environment2.LIVE;
        private NetworkRegion network;

        /**
         * Construct a {@link Builder} instance with the default settings.
         *
         * @param context Android context.
         */
        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * The Size annotation caps the id at 36 characters for lint checks only; nothing here
         * rejects a longer value at runtime.
         */
        public Builder setSessionId(@NonNull @Size(max = MAX_SESSION_ID_LENGTH) String value) {
            sessionId = value;
            return this;
        }

        /**
         * A call to this method is optional.
         * The default environment is set to {@link Environment2#LIVE}
         */
        public Builder setEnvironment(@NonNull Environment2 value) {
            environment = value;
            return this;
        }

        /**
         * The default mode is false.
         */
        public Builder setDebugMode(boolean option) {
            debugMode = option;
            return this;
        }

        /**
         * Performs no validation, so null sessionId, callbackUrl or network and a null context
         * pass straight into the config.
         */
        public SdkConfig build() {
            return new SdkConfig(this);
        }

        public Builder setAnalyticsEnabled(boolean option) {
            analyticsEnabled = option;
            return this;
        }

        /**
         * A call to this method is optional.
         * The default brand is set to -1
         */
        public Builder setBrand(Partner partner) {
            // Throws NullPointerException if partner is null; pass Partner.DEFAULT to get the -1
            // code explicitly.
            brandCode = partner.getCode();
            return this;
        }

        /**
         * Sets the callback URL.
         */
        public Builder setCallbackUrl(@NonNull String value) {
            callbackUrl = value;
            return this;
        }

        /**
         * Sets the network region.
         */
        public Builder setNetwork(@NonNull NetworkRegion network) {
            this.network = network;
            return this;
        }

        /**
         * Unlike debug and analytics, riskEnabled has no explicit initializer and relies on the
         * Java default of false.
         */
        public Builder setRiskEnabled(boolean option) {
            riskEnabled = option;
            return this;
        }
    }
}
