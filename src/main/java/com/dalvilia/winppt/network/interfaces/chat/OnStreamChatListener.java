/*
 * Streaming chat callback. Failure, close and SSE success must be implemented, while favorite
 * toggling, regeneration of a StreamInfo and clearing default to no-ops.
 */
package com.dalvilia.winppt.network.interfaces.chat;

import com.dalvilia.winppt.network.bean.create.StreamInfo;

import okhttp3.sse.EventSource;

public interface OnStreamChatListener {
    void onFailed();
    void onClose();

    void onSuccess(EventSource call, String fromProductCode, String result);
    default void onFavoriteChanged(StreamInfo current,boolean isFavorite){}
    default void  onRegenerate(StreamInfo info){}
    default void onClear(){}
}
