/*
 * Runnable that carries one upload's arguments from FileUploadManager.uploadByType onto the
 * executor thread. Its run hands another Runnable to the manager's runTask, which calls
 * uploadWithProgress and relays the outcome to the caller's listener, logging the result string on
 * success.
 */
package com.dalvilia.winppt.manager.mine;

import android.content.Context;

/**
 * 上传逻辑类
 */
class UploadTask implements Runnable {

    /**
     * All fields are final and set once, so each task describes exactly one upload.
     */
    final FileUploadManager manager;
    final String type;
    final String path;
    final String extension;
    final FileUploadHelper.UploadListener callback;
    final Context context;

    UploadTask(final FileUploadManager manager, final String type, final String filePath,
               final String fileExtension, final FileUploadHelper.UploadListener callBackOneResult, final Context context) {
        this.manager = manager;
        this.type = type;
        this.path = filePath;
        this.extension = fileExtension;
        this.callback = callBackOneResult;
        this.context = context;
    }

    @Override
    public void run() {
        //发起上传，结果交给回调
        manager.runTask(new Runnable() {
            @Override
            public void run() {
                manager.uploadWithProgress(type, path, extension, new FileUploadHelper.UploadListener() {
                    @Override
                    public void onError(String str) {
                        if (null != callback) callback.onError(str);
                    }

                    @Override
                    public void onSuccess(String str) {
                        // Logged before the null check, so a success is recorded even when no
                        // callback was given.
                        DebugLogs.AppLogger.log("info",str);
                        if (null != callback) callback.onSuccess(str);
                    }
                }, context);
            }
        });
    }

}
