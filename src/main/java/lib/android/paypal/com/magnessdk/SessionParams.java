/*
 * Holds a session token and a JSON payload. The package-private setters return this so
 * same-package code can chain them, while outside callers can only read.
 */
package lib.android.paypal.com.magnessdk;

import org.json.JSONObject;

public final class SessionParams {

    /**
     * Both fields stay null until their setter runs.
     */
    private String sessionToken;
    private JSONObject payload;

    public String getSessionToken() {
        return sessionToken;
    }

    public JSONObject getPayload() {
        return payload;
    }

    SessionParams setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        return this;
    }

    SessionParams setPayload(JSONObject payload) {
        this.payload = payload;
        return this;
    }
}
