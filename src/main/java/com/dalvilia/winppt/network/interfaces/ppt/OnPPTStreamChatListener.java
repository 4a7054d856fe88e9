/*
 * Streaming callback that requires failure, close and SSE success handlers; onClear is optional
 * and defaults to a no-op.
 */
package com.dalvilia.winppt.network.interfaces.ppt;

import okhttp3.sse.EventSource;

public interface OnPPTStreamChatListener {
    void onFailed();
    void onClose();

    void onSuccess(EventSource call, String fromProductCode, String result);

    default void onClear(){}
}
