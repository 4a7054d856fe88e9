/*
 * Groups an interface whose default method toasts through the application instance, so
 * implementers need no Context of their own.
 */
package com.dalvilia.winppt.manager.mine;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.BaseApplication;

/**
 * Contract of the process-wide helpers (clipboard, third-party login) that tell the user about
 * their result.
 */
public final class ClipboardContract {

    /**
     * Not instantiable; the class only holds the nested interface.
     */
    private ClipboardContract() {
    }

    public interface ClipboardOperator {

        /**
         * Shows msg as a toast. These helpers are singletons with no screen of their own, so the
         * toast uses the application context.
         */
        default void showMessage(String msg) {
            ToastUtil.show(BaseApplication.getInstance(), msg);
        }
    }
}
