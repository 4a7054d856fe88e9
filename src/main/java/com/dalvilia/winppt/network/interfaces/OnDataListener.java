/*
 * Generic success and error callback typed by its result, with both methods defaulting to no-ops.
 */
package com.dalvilia.winppt.network.interfaces;

public interface OnDataListener<T> {
    default void onSuccess(T result) {}
    default void onError(String errorMsg) {}
}
