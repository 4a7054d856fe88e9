/*
 * Sends an HTTPS GET to a stored Uri with stored headers and returns the HTTP status code. The
 * response body and the correlation-id header are kept in fields for the getters to read
 * afterwards. Callers set the Uri and headers first, then call execute and read the results from
 * the same object. The postData argument of execute is not used.
 */
package lib.android.paypal.com.magnessdk.network;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import lib.android.paypal.com.magnessdk.StreamCloser;
import lib.android.paypal.com.magnessdk.log.Logger;

class GetRequest implements HttpApi.HttpRequest {
    private Uri uri;
    private Map<String, String> headers;
    private String correlationId = null;
    /**
     * Holds the body of the last 200 response, or an empty array for any other status code;
     * execute does not touch it on an exception, so before any successful call it is null.
     */
    private byte[] responseBody;
    private final SslSocketFactoryProvider sslSocketFactory = this.createSocketFactory();

    public GetRequest() {
    }

    private HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    private SslSocketFactoryProvider createSocketFactory() {
        return SslSocketFactoryProvider.getInstance();
    }

    @Override
    public int execute(byte[] postData) {
        // Declared outside the try so the finally block can close the stream and disconnect even
        // when an exception occurred part way through.
        HttpsURLConnection connection = null;
        InputStream in = null;

        int result;
        try {
            // A null uri throws here; the catch below turns that into a -1 result.
            URL url = new URL(this.uri.toString());
            connection = (HttpsURLConnection)url.openConnection();
            // Both timeouts are 60000 ms, so a slow connect and a slow read can each wait up to 60
            // seconds.
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(60000);
            connection.setRequestMethod("GET");
            connection.setHostnameVerifier(this.createHostnameVerifier());
            // A null headers map throws here, which also returns -1.
            Iterator headerIterator = this.headers.entrySet().iterator();

            Entry header;
            while(headerIterator.hasNext()) {
                header = (Entry)headerIterator.next();
                connection.setRequestProperty(header.getKey().toString(), header.getValue().toString());
            }

            int responseCode = connection.getResponseCode();
            // Read after getResponseCode, which completes the request so response headers exist;
            // it is null when the server sends no such header.
            this.correlationId = connection.getHeaderField("correlation-id");
            // Only exactly 200 is read; other success codes such as 204 get an empty body.
            if(responseCode == 200) {
                in = new BufferedInputStream(connection.getInputStream());
                byte[] temp = new byte[1024];
                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

                // Copies the stream in 1024-byte chunks until read returns -1; a 2500-byte body is
                // read as 1024, 1024 and 452 bytes.
                for(int bytesRead = 0; (bytesRead = in.read(temp)) != -1; arrayOutputStream.write(temp, 0, bytesRead)) {
                    ;
                }

                this.responseBody = arrayOutputStream.toByteArray();
            } else {
                this.responseBody = new byte[0];
            }

            result = responseCode;
        } catch (Exception e) {
            Logger.log(this.getClass(), 3, e);
            result = -1;
            // The finally block still runs before this -1 is returned.
            return result;
        } finally {
            StreamCloser.closeQuietly(this.getClass(), in);
            StreamCloser.closeQuietly(this.getClass(), (Closeable)null);
            if(connection != null) {
                connection.disconnect();
            }

        }

        return result;
    }

    @Override
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public byte[] getResponseBody() {
        return this.responseBody;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public String getCorrelationId() {
        return this.correlationId;
    }
}
