/*
 * Groups one callback interface; its default showToast reads getContext each time, so getContext
 * must return a usable context whenever a toast is shown.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.content.Context;

import com.dalvilia.baseutils.utils.ToastUtil;

/**
 * Types shared by the outline adapters that open the outline edit dialogs.
 */
public final class OutlineDialogs {

    /**
     * Not instantiable; the class only holds the nested interface.
     */
    private OutlineDialogs() {
    }

    /**
     * An adapter whose rows are edited through the outline dialogs (add, delete, retitle, polish);
     * it tells the user the result of an edit with a toast.
     */
    public interface OutlineEditCallback {

        Context getContext();

        default void showToast(String msg) {
            ToastUtil.show(getContext(), msg);
        }
    }
}
