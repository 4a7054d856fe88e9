/*
 * Singleton entry point that starts file uploads of several kinds and forwards each outcome to a
 * caller's listener. Most methods hop onto TaskExecutor's executor, hand a Runnable to the
 * inherited runTask, and inside it call the inherited uploadWithProgress with a fixed type string
 * such as "AIDraw" or "PPTOutline", adapting its UploadListener to the caller's callback.
 * uploadOpinion and uploadConf instead call the helper straight from the calling thread. The
 * constructor stores its context in the static BaseApplication.appContext, which the toast handler
 * later reads.
 */
package com.dalvilia.winppt.manager.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.Utils;

/**
 * 文件上传接口
 */
public class FileUploadManager extends FileUploadHelper implements ApiContracts.UploadContract {

    /**
     * Message code for a plain text toast, and the only what value messageHandler acts on.
     */
    private static final int NO_TYPE = 0x00;

    /**
     * Runs only once, so the context from the first getInstance call is the one kept in
     * BaseApplication.appContext.
     */
    private FileUploadManager(Context context) {
        BaseApplication.appContext = context;
    }

    private static FileUploadManager instance;

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null, and later
     * calls return the same object and ignore mContext.
     */
    public static FileUploadManager getInstance(Context mContext) {
        if (instance == null) {
            synchronized (FileUploadManager.class) {
                if (instance == null) {
                    instance = new FileUploadManager(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * 多种类型文件上传接口
     *
     * @param type
     */
    public void uploadByType(String type, Context context,
                             String filePath, String fileExtension, final UploadListener callBackOneResult) {
        //执行上传逻辑
        TaskExecutor.getInstance().execute(new UploadTask(this, type, filePath, fileExtension, callBackOneResult, context));
    }

    /**
     * Utils.maximumResolutionOfOneSideOfAnImage runs first on the executor thread, and the path it
     * returns replaces path for the upload. The extension is read from that returned path, so a
     * result ending in .jpg uploads as jpg whatever the input ended with. name is used only in the
     * log line.
     */
    public void uploadAiDrawImage(Context context, String path, final String name, BizCallBackListener callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final String s = Utils.maximumResolutionOfOneSideOfAnImage(path);
                runTask(new Runnable() {
                    @Override
                    public void run() {
                        DebugLogs.AppLogger.print(name + "." + FileUtil.getExtensionName(s));
                        uploadWithProgress("AIDraw", s, FileUtil.getExtensionName(s), new FileUploadHelper.UploadListener() {
                            @Override
                            public void onError(String str) {
                                // callback may be null, in which case both outcomes are dropped.
                                if (callback != null) {
                                    callback.onFailed(str);
                                }
                            }

                            @Override
                            public void onSuccess(String str) {
                                if (callback != null) {
                                    callback.onSuccess(str);
                                }
                            }
                        }, context);
                    }
                });
            }
        });
    }

    /**
     * Calls uploadWithProgress directly on the caller's thread with no executor hop. Only a
     * success reaches listener, which must be non-null, and it receives no result string.
     */
    public void uploadOpinion(Context context, String path, String extension, CompletionListener listener) {
        uploadWithProgress("opinion", path, extension, new FileUploadHelper.UploadListener() {
            @Override
            public void onError(String str) {

            }

            @Override
            public void onSuccess(String str) {
                listener.onSuccess();
            }
        }, context);
    }

    /**
     * Same flow as uploadAiDrawImage, but path is uploaded unchanged under type "PPTOutline" and
     * the extension comes from path itself.
     */
    public void uploadPptOutline(Context context, String path, final String name, BizCallBackListener callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                runTask(new Runnable() {
                    @Override
                    public void run() {
                        DebugLogs.AppLogger.print(name + "." + FileUtil.getExtensionName(path));
                        uploadWithProgress("PPTOutline", path, FileUtil.getExtensionName(path), new FileUploadHelper.UploadListener() {
                            @Override
                            public void onError(String str) {
                                if (callback != null) {
                                    callback.onFailed(str);
                                }
                            }

                            @Override
                            public void onSuccess(String str) {
                                if (callback != null) {
                                    callback.onSuccess(str);
                                }
                            }
                        }, context);
                    }
                });
            }
        });
    }

    /**
     * Goes through uploadMedia rather than uploadWithProgress, with s passed as its third
     * argument. The wrapper forwards both outcomes one to one, so listener must be non-null.
     */
    public void uploadConf(Context context, String path, String s, BizCallBackListener listener) {
        uploadMedia("Conf", path, s, new BizCallBackListener() {
            @Override
            public void onSuccess(String str) {
                listener.onSuccess(str);
            }

            @Override
            public void onFailed(String str) {
                listener.onFailed(str);
            }
        }, context);
    }

    /**
     * Shows msg.obj as a toast through the static appContext set in the constructor. It runs on
     * the looper of the thread that created the singleton, and messages with any other what code
     * fall through the switch untouched.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NO_TYPE:
                    String s = (String) msg.obj;
                    ToastUtil.show(BaseApplication.appContext, s);
                    break;

            }

        }
    };
}
