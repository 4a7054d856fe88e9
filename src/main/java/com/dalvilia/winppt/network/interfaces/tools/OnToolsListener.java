package com.dalvilia.winppt.network.interfaces.tools;

import stream.RequestCall;

public interface OnToolsListener {
    void onSuccess(String result);
    void onFailed();
    default void onClose() {
    }
    default void onSuccess(RequestCall call, String fromProductCode, String result) {
        onSuccess(result);
    }
}
