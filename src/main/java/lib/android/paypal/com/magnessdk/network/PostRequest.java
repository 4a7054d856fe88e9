/*
 * Sends postData as the body of an HTTPS POST to a stored Uri with stored headers, and returns the
 * HTTP status code. The socket factory from SslSocketFactoryProvider and the default hostname
 * verifier are installed on the connection. The response body and the correlation-id header are
 * kept for the getters. Callers set the Uri and headers first, then call execute and read the
 * results from the same object.
 */
package lib.android.paypal.com.magnessdk.network;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import lib.android.paypal.com.magnessdk.StreamCloser;
import lib.android.paypal.com.magnessdk.log.Logger;

class PostRequest implements HttpApi.HttpRequest {
    private Map<String, String> headers;
    private String correlationId = null;
    private Uri uri;
    private byte[] responseBody;
    /**
     * Fetched once when the object is built and installed on every connection that execute opens.
     */
    private final SslSocketFactoryProvider sslSocketFactory = this.createSocketFactory();

    public PostRequest() {
    }

    private HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    private SslSocketFactoryProvider createSocketFactory() {
        return SslSocketFactoryProvider.getInstance();
    }

    @Override
    public int execute(byte[] postData) {
        HttpsURLConnection connection = null;
        BufferedInputStream in = null;
        OutputStream out = null;

        int result;
        try {
            URL url = new URL(this.uri.toString());
            connection = (HttpsURLConnection)url.openConnection();
            // Each timeout is 60000 ms, so connecting and reading may each wait up to 60 seconds.
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(60000);
            connection.setHostnameVerifier(this.createHostnameVerifier());
            connection.setRequestMethod("POST");
            connection.setSSLSocketFactory(this.sslSocketFactory);
            connection.setDoOutput(true);
            // The declared length must equal the bytes written below; a null postData throws here
            // and execute returns -1.
            connection.setFixedLengthStreamingMode(postData.length);
            // A null headers map throws here and yields -1.
            Iterator headerIterator = this.headers.entrySet().iterator();

            Entry header;
            while(headerIterator.hasNext()) {
                header = (Entry)headerIterator.next();
                connection.setRequestProperty(header.getKey().toString(), header.getValue().toString());
            }

            // The body is written before getResponseCode, because asking for the code sends the
            // request.
            out = connection.getOutputStream();
            out.write(postData);
            out.flush();
            int responseCode = connection.getResponseCode();
            // Null when the response carries no correlation-id header.
            this.correlationId = connection.getHeaderField("correlation-id");
            // Only status 200 bodies are kept; any other code stores an empty array.
            if(responseCode == 200) {
                in = new BufferedInputStream(connection.getInputStream());
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream temp = new ByteArrayOutputStream();

                // Reads in 1024-byte chunks until -1; a 3000-byte body arrives as 1024, 1024 and
                // 952 bytes.
                for(int bytesRead; (bytesRead = in.read(buffer)) != -1; temp.write(buffer, 0, bytesRead)) {
                    ;
                }

                this.responseBody = temp.toByteArray();
            } else {
                this.responseBody = new byte[0];
            }

            result = responseCode;
        } catch (Exception e) {
            // Any failure, whether from an I/O error, a bad URL or a null field, ends here.
            // responseBody keeps its previous value.
            Logger.log(this.getClass(), 3, e);
            result = -1;
            // The finally block still closes both streams and disconnects before -1 is returned.
            return result;
        } finally {
            // Either stream may still be null if the failure came before it was opened.
            StreamCloser.closeQuietly(this.getClass(), in);
            StreamCloser.closeQuietly(this.getClass(), out);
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
