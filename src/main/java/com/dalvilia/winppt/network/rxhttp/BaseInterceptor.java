/*
 * Rebuilds each outgoing request with every entry of the headers map added, then passes it down
 * the OkHttp chain; a null or empty map leaves the request's headers as they were.
 */
package com.dalvilia.winppt.network.rxhttp;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseInterceptor implements Interceptor {

    private Map<String, String> headers;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        if (headers != null && headers.size() > 0) //判断请求头是否为空，不为空就加上请求头
        {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                // addHeader appends, so a name already on the original request gets a second value
                // rather than being replaced.
                requestBuilder.addHeader(headerKey, headers.get(headerKey)).build();
            }
        }


        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}
