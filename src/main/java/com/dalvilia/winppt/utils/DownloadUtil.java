/*
 * Downloads a URL asynchronously through one shared OkHttp client and reports progress, success
 * and failure to an OnDownloadListener. Each download overload enqueues a GET request. OkHttp then
 * calls onFailure for transport errors, or onResponse, which copies the body in 2048-byte chunks
 * and reports a percentage after every chunk. One overload creates the target directory and file
 * and passes that File on success; the other writes into a stream the caller owns and passes null.
 * Listener calls run on OkHttp's background threads, not on the thread that called download.
 */
package com.dalvilia.winppt.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    /**
     * Lazily created singleton; volatile so the double-checked lock in get() never hands another
     * thread a partly built instance.
     */
    private static volatile DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        // Connect, write and read each time out after 180 seconds; the pool keeps up to 20 idle
        // connections for 5 minutes, shared by every download.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                .build();
    }

    /**
     * @param url 下载连接
     * @param listener 下载监听
     */
    public void download(final URL url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        // 下载连接
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; the request runs on OkHttp's dispatcher and its result arrives
        // through one of the callbacks below.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // mkdirs also creates missing parents; if it cannot, opening the FileOutputStream
                // below throws and the catch reports onDownloadFailed.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);

                try {
                    is = response.body().byteStream();
                    // The body stream is taken before the status check so the finally block closes
                    // it even when a non-2xx status returns early; in that case no file is opened.
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                        return;
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of the declared length: after 1024 of 4096 bytes, 1024 * 1.0f /
                        // 4096 * 100 gives 25; the float math avoids integer division, which would
                        // stay 0 until the end.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Read or write errors, and any exception thrown by a listener method inside
                    // the try, end here as a failure.
                    listener.onDownloadFailed(e);
                } finally {
                    // Each close has its own try, so an error closing the input still lets the
                    // file stream close.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    /**
     * @param url 下载连接
     * @param fos  下载内容写入的输出流
     * @param listener 下载监听
     */
    public void download(URL url, final FileOutputStream fos, final OnDownloadListener listener) {
        // 下载连接
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;

                // fos is flushed but not closed here; the caller keeps ownership of the stream and
                // closes it after either callback.
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                        return;
                    }
                    long total = response.body().contentLength();
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    // A caller-supplied stream has no File, so success is reported with null.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(null);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }


    // 自定义接口
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        default void onDownloadSuccess(File file) {

        }

        /**
         * @param progress
         * 下载进度
         */
        default void onDownloading(int progress) {

        };

        /**
         * 下载失败
         */
        default void onDownloadFailed(Exception e) {

        }

        default void onDownloadFailed(String message) {

        }
    }
}
