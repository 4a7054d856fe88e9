/*
 * Sends custom analytics events through MobclickAgent. The public helpers differ only in the event
 * id they pass to onEvent, which always sends a map with the keys "type" and "name".
 * exportEventLog sends a handled error instead of an event. Both paths do nothing until
 * BaseApplication has an instance.
 */
package com.dalvilia.winppt.utils;

import android.content.Context;

import com.dalvilia.winppt.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage statistics through Umeng (MobclickAgent). Each method is one custom event: which
 * feature was used or exported, and whether by a non-member. They go through the SDK as
 * Utils.UMInit configures it.
 */
public class UmengUtil {

    /** A feature was used (or its page opened). */
    public static final String EVENT_USE = "use_event";
    /** A feature was used by a user without membership. */
    public static final String EVENT_USE_NONMEMBER = "use_event_nonmember";
    /** A writing template was used to create and export text. */
    public static final String EVENT_EXPORT = "export_event";
    /** A result was copied or saved. */
    public static final String EVENT_SAVE = "save_event";

    private UmengUtil() {
    }

    /**
     * @param type kind of use, may be empty
     * @param name the feature, e.g. "进入PDF转换"
     */
    public static void useEvent(String type, String name) {
        // Type and name are sent as the "type" and "name" attributes of the event.
        onEvent(EVENT_USE, type, name);
    }

    public static void useEventNonmember(String type, String name) {
        onEvent(EVENT_USE_NONMEMBER, type, name);
    }

    public static void exportEvent(String type, String name) {
        onEvent(EVENT_EXPORT, type, name);
    }

    /**
     * @param content "&lt;page title&gt;,&lt;action&gt;", e.g. "会议纪要,复制结果"
     */
    public static void saveEvent(String content) {
        // Save events carry no type; the type attribute is sent as "".
        onEvent(EVENT_SAVE, "", content);
    }

    /**
     * Reports an error that was caught and handled, with where it happened, as an error log.
     */
    public static void exportEventLog(String where, String message) {
        Context context = BaseApplication.getInstance();
        // Nothing is sent before the application instance exists; the error is dropped, not
        // queued.
        if (context == null) {
            return;
        }
        // Place and message are joined as "where: message" in one string.
        MobclickAgent.reportError(context, where + ": " + message);
    }

    private static void onEvent(String eventId, String type, String name) {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return;
        }
        Map<String, Object> attributes = new HashMap<>();
        // Nulls become "", so every event always has both keys.
        attributes.put("type", type == null ? "" : type);
        attributes.put("name", name == null ? "" : name);
        MobclickAgent.onEventObject(context, eventId, attributes);
    }
}
