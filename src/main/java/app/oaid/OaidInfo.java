/*
 * Holds one OAID fetch result as public mutable fields and turns it into JSON for storage. Every
 * field except errorMessage goes into the JSON, so a result read back from storage never carries
 * an error message.
 */
package app.oaid;

import org.json.JSONObject;

/**
 * One OAID result: the identifier from the provider, the app's own device uuid that is kept
 * across fetches, and how and when it was obtained. {@link OaidStore} keeps it as the JSON of
 * {@link #toJson()}.
 */
public class OaidInfo {

    public String oaid;
    public String uuid;
    public boolean limitEnabled;
    /** Milliseconds the provider call took. */
    public long cost;
    /** Wall-clock time of the fetch, in milliseconds. */
    public long time;
    /**
     * Boxed so that it can be null; the constructor always sets it, so it is null only when
     * assigned later, and toJson then leaves it out.
     */
    public Integer version;
    /** Query time reported by a vendor provider, 0 for others. */
    public long queryTime;
    /** Message of the last failed fetch, not stored. */
    public String errorMessage;

    public OaidInfo(String oaid, String uuid, boolean limitEnabled, long cost, long time, int version, long queryTime) {
        this.oaid = oaid;
        this.uuid = uuid;
        this.limitEnabled = limitEnabled;
        this.cost = cost;
        this.time = time;
        this.version = version;
        this.queryTime = queryTime;
    }

    /**
     * Null values are left out of the object.
     */
    public JSONObject toJson() {
        // The primitive fields are always written, so limitEnabled, cost, time and queryTime
        // appear even when false or 0.
        JSONObject json = new JSONObject();
        OaidClient.putJsonValue(json, "oaid", oaid);
        OaidClient.putJsonValue(json, "uuid", uuid);
        OaidClient.putJsonValue(json, "limitEnabled", limitEnabled);
        OaidClient.putJsonValue(json, "cost", cost);
        OaidClient.putJsonValue(json, "time", time);
        OaidClient.putJsonValue(json, "version", version);
        OaidClient.putJsonValue(json, "queryTime", queryTime);
        return json;
    }
}
