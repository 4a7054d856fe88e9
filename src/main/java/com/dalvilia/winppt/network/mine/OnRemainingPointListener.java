/*
 * Callback delivering a total point balance, or a failure message that may be null.
 */
package com.dalvilia.winppt.network.mine;

import org.jetbrains.annotations.Nullable;

public interface OnRemainingPointListener {

    public void totalPoint(double totalPoint);

    public void onFailed(@Nullable String errMsg);

}
