/*
 * Tool result callback. onClose is an optional no-op, and the SSE success overload passes only the
 * result to onSuccess(String), discarding the EventSource and the product code.
 */
package com.dalvilia.winppt.network.interfaces.tools;

import okhttp3.sse.EventSource;

public interface OnToolsListener {
    void onSuccess(String result);
    void onFailed();
    default void onClose() {
    }
    default void onSuccess(EventSource call, String fromProductCode, String result) {
        onSuccess(result);
    }
}
