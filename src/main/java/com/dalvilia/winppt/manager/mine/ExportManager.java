/*
 * Process-wide singleton, holding the application context, that uploads a file as a multipart POST
 * and shares a works-folder file to WeChat. upload builds the form and wraps it in ProgressBody,
 * which reports each written chunk as a fraction on the OkHttp thread. It then enqueues the call
 * and keeps it in uploadCall for cancelUpload; the JSON answer is parsed on that thread and the
 * result is posted through mainHandler. The OkHttpClient is built on the first upload and reused.
 * export runs on the caller's thread and posts only its toasts.
 */
package com.dalvilia.winppt.manager.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.dalvilia.winppt.export.ExportListener;
import com.dalvilia.winppt.network.bean.RecordData;
import com.dalvilia.winppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Moves the user's files out of the app: upload sends a file to the server's storage under its
 * type (PPTOutline, AIDraw, opinion, Conf, PDFToOther, PPTToOther…) and gives back its address;
 * export hands a file of the works folder to WeChat.
 *
 * <p>Upload: multipart POST to {@code <BizUrl>/biz/upload} with the fields type, uuid, userid,
 * suffix and extra (when set) and the file as "file". The answer is the v9 envelope,
 * {"code":"0","msg":"","data":{"url":"…"}}; any other code fails with msg.</p>
 */
public class ExportManager {
    /**
     * Appended to RxHttpUtils.bizUrl to form the upload address.
     */
    private static final String UPLOAD_PATH = "/biz/upload";
    /**
     * Passed both when creating the WeChat API and when registering it, so the two always match.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Created once; a context passed to later getInstance calls is ignored.
     */
    private static ExportManager instance;
    private final Context context;
    /**
     * Every listener result and toast goes through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    /**
     * The most recently enqueued call: each upload overwrites it, and cancelUpload clears it.
     */
    private Call uploadCall;

    private ExportManager(Context context) {
        // The application context, so the singleton keeps no Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized ExportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExportManager(context);
        }
        return instance;
    }

    /**
     * Uploads the file at path. Only one upload runs at a time for cancelUpload: a new one takes
     * its place.
     */
    public void upload(String path, String exportType, String uuid, String suffix, String extra, ExportListener listener) {
        // A null path is treated like a missing file.
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            // Even this early failure is posted, so onComplete always arrives on the main thread
            // and after upload has returned.
            mainHandler.post(() -> listener.onComplete(false, "文件不存在", null));
            return;
        }
        if (client == null) {
            // 180-second connect, read and write timeouts, shared by every later upload.
            client = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .build();
        }
        // A null uuid, user id or suffix is sent as an empty field rather than left out.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", exportType)
                .addFormDataPart("uuid", uuid == null ? "" : uuid)
                .addFormDataPart("userid", UserInfoCache.getInstance().userId == null ? "" : UserInfoCache.getInstance().userId)
                .addFormDataPart("suffix", suffix == null ? "" : suffix);
        // extra is left out entirely when StringUtil.isNotEmpty is false for it.
        if (StringUtil.isNotEmpty(extra)) {
            form.addFormDataPart("extra", extra);
        }
        // The file goes last, after the text fields, under its own name and a generic binary type.
        form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // Wrapping the whole multipart body means progress counts the boundaries and text fields
        // too, and reaches 1 once every byte is written.
        RequestBody body = new ProgressBody(form.build(), listener);
        Request request = new Request.Builder().url(RxHttpUtils.bizUrl + UPLOAD_PATH).post(body).build();
        Call call = client.newCall(request);
        // Stored before enqueue, so cancelUpload can reach the call even before it starts.
        uploadCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // OkHttp reports a cancel through onFailure; isCanceled picks the first message,
                // and any other IO error gets the second.
                String msg = call.isCanceled() ? "上传已取消" : "上传失败，请检查网络";
                mainHandler.post(() -> listener.onComplete(false, msg, null));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read in full before close, because string() consumes it.
                String text = response.body() != null ? response.body().string() : "";
                response.close();
                // Defaults to failure with the generic message unless the JSON proves success.
                boolean ok = false;
                String msg = "上传失败";
                String url = null;
                try {
                    JSONObject json = new JSONObject(text);
                    JSONObject data = json.optJSONObject("data");
                    // Success needs all three: code "0", a data object and a non-empty url.
                    // Example: {"code":"0","data":{"url":""}} fails, with the server's msg if it
                    // sent one.
                    if ("0".equals(json.optString("code")) && data != null && StringUtil.isNotEmpty(data.optString("url"))) {
                        ok = true;
                        msg = "";
                        url = data.getString("url");
                    } else if (StringUtil.isNotEmpty(json.optString("msg"))) {
                        // The server's msg replaces the default only when it is non-empty.
                        msg = json.optString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Copied into finals so the lambda can capture them.
                final boolean result = ok;
                final String message = msg;
                final String address = url;
                mainHandler.post(() -> listener.onComplete(result, message, address));
            }
        });
    }

    public void cancelUpload() {
        if (uploadCall != null) {
            // The pending call then ends in onFailure with the cancel message; clearing the field
            // makes a second cancel do nothing. Only the most recent upload is reached.
            uploadCall.cancel();
            uploadCall = null;
        }
    }

    /**
     * Exports the record's file (data.txtFileName in the works folder). ExportToWX shares it to a
     * WeChat chat; when WeChat is not installed the user is told so and nothing is sent. Callers run
     * on the download's thread, so the messages are shown on the main thread.
     */
    public void export(FileUploadHelper.ExportType type, RecordData data) {
        // Every other export type returns without doing anything.
        if (type != FileUploadHelper.ExportType.ExportToWX) {
            return;
        }
        // The works path and the file name are joined directly, so getWorksPath must end with a
        // separator.
        File file = new File(CommonConfig.getWorksPath() + data.getTxtFileName());
        if (!file.exists()) {
            mainHandler.post(() -> Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show());
            return;
        }
        // The API is created and registered again on every export.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            mainHandler.post(() -> Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show());
            return;
        }
        // WeChat reads the file through a content uri granted to it.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // The grant names WeChat's package, so only that app gains read access through it.
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        WXFileObject fileObject = new WXFileObject();
        // The path holds the content uri string, not a filesystem path.
        fileObject.setFilePath(uri.toString());
        WXMediaMessage message = new WXMediaMessage(fileObject);
        message.title = data.getTxtFileName();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the current time in milliseconds.
        req.transaction = "file" + System.currentTimeMillis();
        req.message = message;
        // Sends to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // Hands the request to WeChat and returns without waiting for a result.
        api.sendReq(req);
    }

    /**
     * Request body that reports the part written so far to the listener.
     */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final ExportListener listener;

        ProgressBody(RequestBody delegate, ExportListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // A multipart length is -1 when any part's length is unknown; the file part's length
            // comes from the file, so it is normally positive.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                // Lives in each writeTo call, so a write that is retried counts from zero again.
                long written = 0;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // Counted only after the write succeeds. Example: total 1000 and writes of 400
                    // then 600 report 0.4 and then 1.0.
                    written += byteCount;
                    // Skips the division when the length is unknown (-1) or zero.
                    if (total > 0) {
                        listener.onProgress((float) written / total);
                    }
                }
            };
            // delegate.writeTo needs a BufferedSink, so the counting sink is buffered.
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Pushes the buffered rest through the counting sink; without it the last bytes would
            // not be counted and progress would stop short of 1.
            buffered.flush();
        }
    }
}
