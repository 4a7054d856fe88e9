/*
 * Saves a file that a WebView page holds as a blob: URL into the works directory. getBase64Script
 * returns a javascript: URL that fetches the blob, turns it into a data URL and passes the text to
 * getBase64FromBlobData. It also stores the file name in a static field, so a script must be built
 * before its data comes back. The data is then saved under that name, or a new name if it exists,
 * once the path is checked to be inside the works directory. saveBase64ToFile decodes and writes
 * the data in chunks inside a task run by TaskExecutor and reports to the listener.
 */
package com.dalvilia.winppt.webview;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.dalvilia.winppt.manager.mine.TaskExecutor;
import com.dalvilia.winppt.utils.CommonConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import DebugLogs.AppLogger;

public class BlobDownloadBridge {
    /**
     * 1024*1024 is a multiple of 4, so every chunk but the last covers whole 4-character Base64
     * groups and decodes on its own to the same bytes as decoding the whole text at once.
     */
    private static final int CHUNK_SIZE = 1024 * 1024; // 每次处理1MB数据
    private Context context;
    /**
     * Static, so the name set by the most recent getBase64Script call is the one used when data
     * arrives, whichever instance receives it.
     */
    private static String pendingFileName = "";
    private static String mimeType  = "";
    private BlobDownloadListener listener;
    public interface BlobDownloadListener {
        default void onStart() {} // 下载开始
        default void onProgress(int progress) {} // 下载进度(0-100)
        void onComplete(String filePath); // 下载完成
    }
    public BlobDownloadBridge(Context context) {
        this.context = context;
    }

    private void saveBase64ToFile(String base64Data, File targetFile) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                    try (
                            FileOutputStream fos = new FileOutputStream(targetFile, false)
                    ) {
                        // 去除Base64前缀（如果有）
                        String payload = base64Data.startsWith("data:") ? base64Data.substring(base64Data.indexOf(',') + 1) : base64Data;

                        // For a data URL of the form "data:<type>;base64,<text>" only the text
                        // after the first comma is decoded; any other input is decoded as given.
                        int totalLength = payload.length();
                        int chunks = (int) Math.ceil((double) totalLength / CHUNK_SIZE);

                        for (int i = 0; i < chunks; i++) {
                            if (listener != null) {
                                // Progress is reported before each chunk, so with 3 chunks it
                                // reads 0, 33 and 66 and never 100; onComplete marks the end. An
                                // empty payload gives 0 chunks, writes an empty file and still
                                // calls onComplete.
                                listener.onProgress((i * 100) / chunks);
                            }
                            int start = i * CHUNK_SIZE;
                            int end = Math.min(start + CHUNK_SIZE, totalLength);
                            String chunk = payload.substring(start, end);

                            byte[] data = Base64.decode(chunk, Base64.DEFAULT);
                            fos.write(data);

                        }
                        // 刷新缓冲区
                        fos.flush();
                        if (listener != null) {
                            listener.onComplete(targetFile.getAbsolutePath());
                        }

                    } catch (IOException e) {
                        // After an IOException onComplete is not called, and any bytes already
                        // written stay in the file.
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * For a blob URL the script fetches the blob and hands its data URL to getBase64FromBlobData
     * on a JavaScript object named Android; a non-200 status sends nothing back. The file name
     * gains ".pptx" unless it already ends with it, so "deck" becomes "deck.pptx".
     */
    public static String getBase64Script(String blobUrl, String fileMimeType, String fileName) {
        if (!fileName.endsWith(".pptx")) fileName += ".pptx";
        AppLogger.log("getBase64StringFromBlobUrl blobUrl = " + blobUrl + ";fileMimeType = " + fileMimeType + ";urlFileName = " + fileName);
        if (blobUrl.startsWith("blob")) {
            mimeType = fileMimeType;
            pendingFileName = fileName;
            return "javascript: var xhr = new XMLHttpRequest();" +
                    "            console.log('11111');" +
                    "xhr.open('GET', '" + blobUrl + "', true);" +
                    "xhr.setRequestHeader('Content-type','" + fileMimeType + ";charset=UTF-8');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobFile = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobFile);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            console.log('AAAAA');" +
                    "            Android.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "    else {console.log('BBBB');}" +
                    "};" +
                    "xhr.send();";
        } else {
            return "javascript: console.log('It is not a Blob URL');";
        }
    }

    private void saveDataToWorksFile(String base64Data){
        // If the name is taken, the current millisecond count is put in front of it, and that
        // second name is not checked again.
        File file = new File(CommonConfig.getWorksPath() + pendingFileName);
        if (file.exists()){
            file = new File(CommonConfig.getWorksPath() + System.currentTimeMillis() + pendingFileName);
        }
        AppLogger.log("路径：" + file.getPath().toString());
        if (!isInsideWorksPath(file)) {
            AppLogger.log("路径不在作品目录内：" + file.getPath());
            return;
        }
        saveBase64ToFile(base64Data,file);
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and the added trailing separator stops a
     * sibling such as "/works2" from matching a base of "/works". Any IOException counts as
     * outside.
     */
    private static boolean isInsideWorksPath(File file) {
        try {
            String base = new File(CommonConfig.getWorksPath()).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void setListener(BlobDownloadListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        AppLogger.log("getBase64FromBlobData");
        saveDataToWorksFile(base64Data);
    }
}
