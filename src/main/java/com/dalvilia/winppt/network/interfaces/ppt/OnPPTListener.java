/*
 * Result callback whose SSE success overload forwards only the result string to onSuccess(String),
 * dropping the EventSource and the product code.
 */
package com.dalvilia.winppt.network.interfaces.ppt;

import okhttp3.sse.EventSource;

public interface OnPPTListener {
    void onSuccess(String result);

    void onFailed();
    default void onSuccess(EventSource call, String fromProductCode, String result) {
        onSuccess(result);
    }
}
