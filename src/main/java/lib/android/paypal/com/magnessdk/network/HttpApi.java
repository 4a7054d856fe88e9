/*
 * Declares one HTTP request: give it a uri and headers, call execute with the body, then read the
 * response.
 */
package lib.android.paypal.com.magnessdk.network;

import android.net.Uri;

import java.util.Map;

/**
 * HTTP contract of the Magnes network requests.
 */
public interface HttpApi {

    /**
     * One request: set the uri and headers, execute it, then read the response body and the
     * correlation id of the response.
     */
    interface HttpRequest {

        /**
         * Sends the request and returns the HTTP status, or -1 on failure.
         */
        int execute(byte[] postData);

        /**
         * Must be set before execute.
         */
        void setUri(Uri uri);

        /**
         * Read after execute.
         */
        byte[] getResponseBody();

        /**
         * Headers to send with the request; set before execute.
         */
        void setHeaders(Map<String, String> headers);

        /**
         * Read after execute.
         */
        String getCorrelationId();
    }
}
