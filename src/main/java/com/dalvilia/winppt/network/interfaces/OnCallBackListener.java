/*
 * A general callback in which every method defaults to a no-op, so implementers override only the
 * signals they need, such as a size array, site ids, a flag or ParamsInfos.
 */
package com.dalvilia.winppt.network.interfaces;

import com.dalvilia.winppt.network.bean.ParamsInfos;

import java.util.List;

public interface OnCallBackListener {
    default void onNext(){

    }
    default void cancel(){

    }

    default void callBack(int[] widthHeight) {

    }

    default void callBack(List<String> siteIds) {

    }

    default void callBack(boolean success) {

    }
    default void callBack(ParamsInfos params) {

    }
    default void callBack(){}
    default void onAiText(){};
}
