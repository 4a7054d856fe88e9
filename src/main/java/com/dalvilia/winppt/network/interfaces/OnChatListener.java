/*
 * Chat result callback whose methods all default to no-ops. One success overload carries a
 * payload, a request id and a cancel flag; the other carries an SSE EventSource, a file path, a
 * message and an event status.
 */
package com.dalvilia.winppt.network.interfaces;

import java.util.List;

import okhttp3.sse.EventSource;

public interface OnChatListener {
    default void onFailed() {
    }

    default void onSuccess(String payload, String request_id, String is_cancel) {
    }

    default void onFailed(String code, List<String> illegal, String message) {
    }

    default void onSuccess(EventSource call, String filePath, String msg, String eventStatus) {
    }
    default void onClose() {
    }
}
