/*
 * Result callback for one business request. Only onSuccess must be implemented, and every onFailed
 * overload defaults to doing nothing.
 */
package com.dalvilia.winppt.network.interfaces;

import java.util.List;

public interface BizCallBackListener {

    void onSuccess(String result);

    default void onFailed(String failedInfo) {

    }

    default void onFailed(String status,List<String> failure ){};
    default void onFailed(String status,String failMsg){}

}
