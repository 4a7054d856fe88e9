/*
 * Encrypts the body of every outgoing request with CryptoHelper.INSTANCE.encrypt, keyed by the a,
 * c and t values read from the URL, and returns the response as received. Each value comes from
 * OkHttp's query parser, falling back to the text after the first "a=", "c=" or "t=" up to the
 * next '&'. A parameter absent from the URL is passed as null.
 */
package com.dalvilia.winppt.network.rxhttp;

import android.annotation.SuppressLint;

import com.dalvilia.winppt.utils.CryptoHelper;
import com.dalvilia.winppt.utils.StringUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class DataEncryptInterceptorV9 implements Interceptor {
    private static final String TAG = "DataEncryptInterceptorV9";
    @SuppressLint("NewApi")
    @Override
    public Response intercept(Chain chain) throws IOException {

        String cmd = null;
        Request request = chain.request();
        String sheme = request.url().toString();
        DebugLogs.AppLogger.i("Url path: " + request.url());
        String[] sp = sheme.split("c=");
        int i = sp.length;
        String[] vp = sheme.split("v=");
        String vv = null;
        if (i > 1) {
            cmd = request.url().queryParameter("c");
            if (StringUtil.isEmpty(cmd)) {
                cmd = getQueryParameter(sheme.split("c=")[1]);
            }
        }
        if (vp.length>1){
            vv = request.url().queryParameter("v");
            if (StringUtil.isEmpty(vv)) {
                vv = getQueryParameter(sheme.split("v=")[1]);
            }
        }
        String accessToken = null;
        String cmd2 = null;
        String time = null;

        // Matching is on raw substrings, so "a=" also matches inside a key like "data=" and "t="
        // inside "st="; the fallback applies only when the parser returns nothing.
        String[] a = sheme.split("a=");
        String[] c = sheme.split("c=");
        String[] t = sheme.split("t=");
        if (a.length>1){
            accessToken = request.url().queryParameter("a");
            if (StringUtil.isEmpty(accessToken)) {
                accessToken = getQueryParameter(sheme.split("a=")[1]);
            }
        }
        if (c.length>1){
            cmd2 = request.url().queryParameter("c");
            if (StringUtil.isEmpty(cmd2)) {
                cmd2 = getQueryParameter(sheme.split("c=")[1]);
            }
        }
        if (t.length>1){
            time = request.url().queryParameter("t");
            if (StringUtil.isEmpty(time)) {
                time = getQueryParameter(sheme.split("t=")[1]);
            }
        }


        // Runs for every request, even one without c; encrypt_9_0 only changes requests that have
        // a body.
        request = encrypt_9_0(request, accessToken, cmd2,time,cmd, sp[0]);
        DebugLogs.AppLogger.i("cmd: " + cmd+"----"+request.url());
        Response response = chain.proceed(request);
        response.body();
        return response;
    }
    /**
     * Returns the text before the first '&'; a null query, or one that is only "&", yields "".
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
    private Request encrypt_9_0(Request request, String accessToken, String cmd2, String t,String cmd, String host ) throws IOException {
        Request resultRequest = request;
        RequestBody body = request.body();
        if (body != null) {
            Buffer requestBuffer = new Buffer();
            body.writeTo(requestBuffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            // The body is read as UTF-8 unless its content type names another charset.
            String string = requestBuffer.readString(charset);
            DebugLogs.AppLogger.i( "encrypt  cmd==" + cmd + " string==" + string );
            // The helper takes the body, then c, then a, then t; the cmd argument appears only in
            // the log line.
            String encryptStr = CryptoHelper.INSTANCE.encrypt(string, cmd2, accessToken,t);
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

}
