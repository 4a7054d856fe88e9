/*
 * Abstract base for building JSON payloads: subclasses supply an empty payload object
 * (newPayload), fill one from a Context (buildParams), and act on integer option codes (apply).
 * The base class adds two helpers that log failures and never throw. hasPermission reports an
 * error as "not granted", and merge copies a JSON object into a new payload from newPayload.
 */
package lib.android.paypal.com.magnessdk;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;

import lib.android.paypal.com.magnessdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

abstract class ParamsBuilder {

    /**
     * Kept at source retention only, so this marker is absent from class files and has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Option {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Level {
    }

    /**
     * These are compile-time constants, so callers inline their values, and changing one requires
     * recompiling any code that uses it.
     */
    static final int CODE_0 = 0;
    static final int CODE_1 = 1;
    static final int CODE_2 = 2;
    static final int CODE_3 = 3;
    static final int CODE_4 = 4;
    static final int CODE_5 = 5;
    static final int CODE_6 = 6;
    static final int CODE_7 = 7;
    static final int CODE_8 = 8;
    static final int CODE_9 = 9;
    static final int CODE_10 = 10;
    static final int CODE_11 = 11;
    static final int CODE_12 = 12;
    static final int CODE_13 = 13;
    static final int CODE_14 = 14;
    static final int CODE_15 = 15;
    static final int CODE_16 = 16;
    static final int CODE_17 = 17;
    static final int CODE_18 = 18;
    static final int CODE_19 = 19;
    static final int CODE_20 = 20;
    static final int CODE_21 = 21;
    static final int CODE_22 = 22;
    static final int CODE_23 = 23;
    static final int CODE_25 = 25;
    static final int CODE_26 = 26;
    static final int CODE_27 = 27;
    static final int CODE_28 = 28;
    static final int CODE_29 = 29;
    static final int CODE_30 = 30;
    static final int CODE_31 = 31;
    static final int CODE_32 = 32;
    static final int CODE_33 = 33;
    static final int CODE_34 = 34;
    static final int CODE_35 = 35;
    static final int CODE_36 = 36;
    static final int CODE_37 = 37;
    static final int CODE_38 = 38;
    static final int CODE_39 = 39;
    static final int CODE_40 = 40;
    static final int CODE_41 = 41;
    static final int CODE_42 = 42;
    static final int CODE_43 = 43;
    static final int CODE_44 = 44;
    static final int CODE_45 = 45;
    static final int CODE_46 = 46;
    static final int CODE_47 = 47;
    static final int CODE_48 = 48;
    static final int CODE_49 = 49;
    static final int CODE_50 = 50;
    static final int CODE_51 = 51;
    static final int CODE_52 = 52;
    static final int CODE_53 = 53;
    static final int CODE_54 = 54;
    static final int CODE_55 = 55;
    static final int CODE_56 = 56;
    static final int CODE_57 = 57;
    static final int CODE_58 = 58;
    static final int CODE_59 = 59;
    static final int CODE_60 = 60;
    static final int CODE_61 = 61;
    static final int CODE_62 = 62;
    static final int CODE_63 = 63;
    static final int CODE_64 = 64;
    static final int CODE_65 = 65;
    static final int CODE_66 = 66;
    static final int CODE_67 = 67;
    static final int CODE_68 = 68;
    static final int CODE_69 = 69;
    static final int CODE_70 = 70;
    static final int CODE_71 = 71;
    static final int CODE_72 = 72;
    static final int CODE_73 = 73;
    static final int CODE_74 = 74;
    static final int CODE_75 = 75;
    static final int CODE_76 = 76;
    static final int CODE_77 = 77;
    static final int CODE_78 = 78;
    static final int CODE_79 = 79;
    static final int CODE_80 = 80;
    static final int CODE_81 = 81;
    static final int CODE_82 = 82;
    static final int CODE_83 = 83;
    static final int CODE_84 = 84;
    static final int CODE_85 = 85;
    static final int CODE_86 = 86;
    static final int CODE_87 = 87;

    /**
     * checkCallingOrSelfPermission passes if either the calling process or this app holds the
     * permission. Any exception, such as a NullPointerException from a null context, is logged at
     * level 3 and reported as false, so callers never see it.
     */
    boolean hasPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Logger.log(getClass(), 3, e);
            return false;
        }
    }

    /**
     * merge writes into whatever this returns. If it returned a shared instance, keys merged
     * earlier would leak into later results.
     */
    abstract JSONObject newPayload();

    abstract JSONObject buildParams(Context context);

    abstract void apply(int optionCode, Context context);

    // Copies every entry of source into a fresh payload.
    JSONObject merge(JSONObject source) {
        JSONObject destination = newPayload();
        Iterator<String> keys = source.keys();
        // A single try wraps the whole loop, so the first JSONException stops copying. For
        // example, with source keys a, b, c and put failing on b, only a is copied and the partial
        // object is returned.
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                // put overwrites an existing key, so values from source replace any defaults
                // newPayload placed there.
                destination.put(key, source.get(key));
            }
        } catch (JSONException e) {
            Logger.log(getClass(), 3, e);
        }
        // An empty source yields newPayload's contents unchanged.
        return destination;
    }
}
