/*
 * Groups UploadContract, whose default runTask hands work to the main looper.
 */
package com.dalvilia.winppt.manager.mine;

import android.os.Handler;
import android.os.Looper;

/**
 * Contracts of the upload managers.
 */
public final class ApiContracts {

    private ApiContracts() {
    }

    /**
     * An uploader whose upload step shows a progress dialog, so it is started on the main thread
     * even when the caller prepared the file on a worker thread.
     */
    public interface UploadContract {

        default void runTask(Runnable task) {
            // Always posts, even from the main thread, so the task runs after the current message
            // finishes rather than inline.
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
