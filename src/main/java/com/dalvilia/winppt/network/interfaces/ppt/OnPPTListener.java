package com.dalvilia.winppt.network.interfaces.ppt;

import stream.RequestCall;

public interface OnPPTListener {
    void onSuccess(String result);

    void onFailed();
    default void onSuccess(RequestCall call, String fromProductCode, String result) {
        onSuccess(result);
    }
}
