/*
 * Reads the last OAID result back from a preferences file named oaid_store and rebuilds an
 * OaidInfo from it.
 */
package app.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the last OAID result in the app's preferences, under the key "oaid" as the JSON of
 * {@link OaidInfo#toJson()}.
 */
public class OaidStore {

    public static final String KEY_OAID = "oaid";

    public final SharedPreferences prefs;

    public OaidStore(Context context) {
        // MODE_PRIVATE keeps the preferences file to this app.
        prefs = context.getSharedPreferences("oaid_store", Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored result, or null when nothing is stored or the stored text is not valid
     * JSON.
     */
    public OaidInfo load() {
        String text = prefs.getString(KEY_OAID, null);
        // Covers a missing key, which gives null, as well as an empty string.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            // Missing numeric or boolean keys come back as 0 or false and a missing oaid or uuid
            // as null; errorMessage is never restored.
            return new OaidInfo(json.optString("oaid", null), json.optString("uuid", null),
                    json.optBoolean("limitEnabled"), json.optLong("cost"), json.optLong("time"),
                    json.optInt("version"), json.optLong("queryTime"));
        } catch (JSONException e) {
            // Unparseable text is treated the same as nothing stored.
            return null;
        }
    }
}
