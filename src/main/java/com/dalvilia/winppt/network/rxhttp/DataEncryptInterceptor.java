/*
 * Rewrites request and response bodies for URLs carrying a c value, choosing the scheme by which
 * configured URL the text before "c=" contains. intercept extracts c, passes the outgoing body
 * through encrypt, proceeds, then passes a successful response through decrypt with the same c and
 * prefix. For RxHttpUtils.baseUrl both directions use Base64DES keyed by c; for
 * RxHttpUtils.streamUrl requests use encrypt2, and only responses with c equal to "1100" are
 * changed, by replacing the data field of the JSON body. Other URLs and requests without c keep
 * their content.
 */
package com.dalvilia.winppt.network.rxhttp;

import android.annotation.SuppressLint;

import com.dalvilia.winppt.utils.Base64DES;
import com.dalvilia.winppt.utils.StringUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataEncryptInterceptor implements Interceptor {
    private static final String TAG = "DataEncryptInterceptor";
    @SuppressLint("NewApi")
    @Override
    public Response intercept(Chain chain) throws IOException {
        String cmd = null;
        Request request = chain.request();
        String sheme = request.url().toString();
        DebugLogs.AppLogger.d("Url path: " + request.url());
        // Splitting on the raw substring also matches keys ending in c such as "abc=", so more
        // than one piece only means the text appears somewhere.
        int i = sheme.split("c=").length;
        if (i > 1) {
            cmd = request.url().queryParameter("c");
            if (StringUtil.isEmpty(cmd)) {
                // Fallback when OkHttp finds no parameter named c: "...?xc=7&d=1" gives "7&d=1"
                // after the split and "7" here.
                cmd = getQueryParameter(sheme.split("c=")[1]);
            }
        }
        DebugLogs.AppLogger.d("cmd: " + cmd);
        if (cmd != null) {
            // The part before the first "c=" serves only as the prefix tested against the
            // configured URLs.
            request = encrypt(request, cmd, sheme.split("c=")[0]);
        }
        Response response = null;
        response = chain.proceed(request);
        if (cmd != null) {
            response = decrypt(response, cmd, sheme.split("c=")[0]);
        }
        response.body();
        return response;
    }
    /**
     * Returns the text before the first '&'; a null query, or one that is only "&", throws inside
     * and yields "" instead.
     */
    public String getQueryParameter(String query ) {
        String value = "";
        try {
            value = query.split("&")[0];
        } catch (Exception e) {
        }
        return value;
    }
    /**
     * 加密
     *
     * @param request
     * @return
     * @throws IOException
     */
    @SuppressLint("NewApi")
    private Request encrypt(Request request, String cmd, String host ) throws IOException {
        Request resultRequest = request;
        RequestBody body = request.body();
        if (body != null) {
            Buffer requestBuffer = new Buffer();
            // The whole body is copied into memory; the charset is UTF-8 unless the content type
            // names another.
            body.writeTo(requestBuffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String string = requestBuffer.readString(charset);
            DebugLogs.AppLogger.d( "encrypt  cmd==" + cmd + " string==" + string );
            String encryptStr = "";
            //base64加密处理
            if (host.contains(RxHttpUtils.baseUrl)) {
                encryptStr = Base64DES.encrypt(string, cmd);
            } else if (host.contains(RxHttpUtils.streamUrl)) {
                encryptStr = Base64DES.encrypt2(string, cmd);
            }else {
                // A URL matching neither configured prefix keeps its text but still gets a new
                // body.
                encryptStr = string;
            }
            DebugLogs.AppLogger.d( "encrypt  encryptStr==" + encryptStr );
            // The new body keeps the original content type, and the rebuilt request is always
            // POST.
            RequestBody requestBody = RequestBody.create(contentType, encryptStr);
            //重新构建RequestBody,忽略原始的requestbody
            resultRequest = request.newBuilder()
                    .post(requestBody)
                    .build();
        }
        return resultRequest;
    }

    /**
     * 解密
     *
     * @param response
     * @return
     * @throws IOException
     */
    private Response decrypt(Response response, String cmd, String host) throws IOException {
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE bytes makes the source buffer the entire body, and reading
            // a clone leaves that buffer intact.
            source.request(Long.MAX_VALUE); // Buffer the entire body.解决“单线程下不能.toSring http 的bodylong”
            Buffer buffer = source.buffer();
            // Unlike encrypt, the fallback charset here is the platform default rather than UTF-8.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String bodyStr = buffer.clone().readString(charset);
            String decryptStr = bodyStr;

            DebugLogs.AppLogger.d("decrypt  cmd11==" + cmd+ "    decryptStr==" + decryptStr);
            if (cmd != null) {
                // baseUrl is tested first, so a prefix containing both configured URLs takes this
                // path.
                if (host.contains(RxHttpUtils.baseUrl)) {
                    decryptStr = Base64DES.decrypt(decryptStr, cmd);
                }else if (host.contains(RxHttpUtils.streamUrl) && cmd.equals("1100")) {
                    try {
                        JSONObject jsonObject = new JSONObject(decryptStr);
                        // A body lacking code or data throws JSONException, rethrown unchecked, so
                        // the call fails.
                        String code = jsonObject.getString("code");
                        String data = jsonObject.getString("data");
                        // Only for code "200" or "400" is data replaced: text starting with '{'
                        // becomes an object, '[' an array, other text a string, and an empty
                        // result keeps the old data.
                        if ("200".equals(code) || "400".equals(code)) {
                            String decryt2DataStr = Base64DES.decrypt2(data, cmd);
                            if (StringUtil.isNotEmpty(decryt2DataStr) && decryt2DataStr.startsWith("{")) {
                                jsonObject.put("data", new JSONObject(decryt2DataStr));
                            } else if (StringUtil.isNotEmpty(decryt2DataStr) && decryt2DataStr.startsWith("[")) {
                                jsonObject.put("data", new JSONArray(decryt2DataStr));
                            } else if (StringUtil.isNotEmpty(decryt2DataStr)) {
                                jsonObject.put("data", decryt2DataStr);
                            }
                        }
                        decryptStr = jsonObject.toString();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            DebugLogs.AppLogger.d("cmd22==" + cmd + "  decryptStr==" + decryptStr);
            // 解密结果为空时使用原始响应内容
            ResponseBody responseBody =decryptStr!=null? ResponseBody.create(contentType,decryptStr):ResponseBody.create(contentType,bodyStr);
            // The response is rebuilt around the new body; a null result falls back to the
            // original body text.
            response = response.newBuilder()
                    .body(responseBody)
                    .build();
        }
        return response;
    }
}
