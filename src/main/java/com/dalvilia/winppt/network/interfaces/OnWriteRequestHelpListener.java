/*
 * Success and failure callback that reports one of the five TYPE_ codes declared here, which
 * separate VIP cases from non-VIP ones.
 */
package com.dalvilia.winppt.network.interfaces;

public interface OnWriteRequestHelpListener {
    int TYPE_VIP_LIMIT = 1;
    int TYPE_VIP_COIN = 2;
    int TYPE_VIP_FAILURE = 3;
    int TYPE_NON_VIP_COIN = 4;
    int TYPE_NON_VIP_FAILURE = 5;
    void onSuccess(int type);

    void onFailure(int type);
}
