package com.dalvilia.winppt.network.interfaces.ppt;

import stream.RequestCall;

public interface OnPPTStreamChatListener {
    void onFailed();
    void onClose();

    void onSuccess(RequestCall call, String fromProductCode, String result);

    default void onClear(){}
}
