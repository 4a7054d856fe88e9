/*
 * Runs each encoding of the app's network layer in both directions with no network. send builds an
 * OkHttp client whose first interceptor is the app's own and whose last is server, which keeps the
 * encrypted body and answers without passing the call on. Each test decrypts the kept body with
 * Base64DES or CatEncryptionUtil, using the key the URL implies, and compares what the caller
 * received with the plain answer. Two tests call the utilities directly.
 */
package com.dalvilia.winppt.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dalvilia.winppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.winppt.network.rxhttp.DataEncryptInterceptor;
import com.dalvilia.winppt.network.rxhttp.DataEncryptInterceptorV9;
import com.dalvilia.winppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.winppt.utils.Base64DES;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The protocol's encodings, each used as the app and its server use it: a request body the app
 * encrypts is read back by the server's side of the encoding, and an answer the server encrypts
 * reaches the app's code as plain text. The server is played by the last interceptor of the
 * client, so nothing leaves the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncodingRoundTripTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Server side: keeps the body the app sent and answers with the given text. */
    private static Interceptor server(AtomicReference<String> received, String answer) {
        // Never calls proceed, so the chain ends here and no request leaves the process.
        return chain -> {
            Buffer buffer = new Buffer();
            chain.request().body().writeTo(buffer);
            received.set(buffer.readUtf8());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create(JSON, answer)).build();
        };
    }

    private static String send(Interceptor appSide, Interceptor serverSide, String url, String body) throws IOException {
        // Interceptors run in the order added: the app side changes the request before the server
        // side reads it, and changes the answer after the server side builds it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(appSide).addInterceptor(serverSide).build();
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
        // try-with-resources closes the response together with its body.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void defaultClientEncryptsWithBase64DesKeyedByCommand() throws Exception {
        String body = "{\"cmd\":\"GrayControl\",\"param\":{},\"base\":{\"df\":\"vivo\"}}";
        String answer = "{\"status\":\"0\",\"descinfo\":\"\",\"isMarkdown\":\"0\",\"BanNum\":\"3\"}";
        AtomicReference<String> received = new AtomicReference<>();
        // The answer is encrypted with the same key, "1145", taken from the c query value, and
        // must reach the caller as the plain answer.
        String seen = send(new DataEncryptInterceptor(), server(received, Base64DES.encrypt(answer, "1145")),
                RxHttpUtils.baseUrl + "/ppt/api.php?c=1145&v=3.0&a=andwnppt&t=1700000000", body);

        assertNotEquals(body, received.get());
        assertEquals(body, Base64DES.decrypt(received.get(), "1145"));
        // The key is the command: another command cannot read it.
        assertNotEquals(body, Base64DES.decrypt(received.get(), "1041"));
        assertEquals(answer, seen);
    }

    @Test
    public void streamHostUsesTheSecondEncodingAndDecryptsOnlyTheDataOfTheExtractAnswer() throws Exception {
        String body = "{\"cmd\":\"fetchArticle\",\"param\":{\"url\":\"https://example.org/a\"}}";
        String data = "{\"title\":\"T\",\"content\":\"C\"}";
        // Only the data field is encrypted, with the second encoding; code and message stay plain.
        String answer = "{\"code\":\"200\",\"message\":\"\",\"data\":\"" + Base64DES.encrypt2(data, "1100") + "\"}";
        AtomicReference<String> received = new AtomicReference<>();
        // On the stream host, c, v, t and a sit in the path instead of in a query string.
        String seen = send(new DataEncryptInterceptor(), server(received, answer),
                RxHttpUtils.streamUrl + "/tools/api/c=1100&v=3.0&t=1700000000&a=andwnppt", body);

        assertEquals(body, Base64DES.decrypt2(received.get(), "1100"));
        assertNotEquals(body, Base64DES.decrypt(received.get(), "1100"));
        JSONObject result = new JSONObject(seen);
        assertEquals("200", result.getString("code"));
        // data reaches the caller as a JSON object, not as the encrypted string.
        assertEquals("T", result.getJSONObject("data").getString("title"));
        assertEquals("C", result.getJSONObject("data").getString("content"));
    }

    @Test
    public void localChargeFileRoundTrips() {
        String charges = "[{\"productid\":\"vip.month\",\"price\":\"19.9\"}]";
        String stored = Base64DES.encrypt(charges, "charge");
        assertNotEquals(charges, stored);
        assertEquals(charges, Base64DES.decrypt(stored, "charge"));
        // A text that is not of this encoding gives null, so the caller falls back.
        assertNull(Base64DES.decrypt("not encrypted", "charge"));
    }

    @Test
    public void v9ClientEncryptsWithTheKeyOfCommandAppAndTime() throws Exception {
        String body = "{\"base\":{\"userid\":\"0\"},\"cmd\":\"VisitorLogin\",\"param\":{}}";
        AtomicReference<String> received = new AtomicReference<>();
        String answer = "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"guestid\":\"g1\"}}";
        String seen = send(new DataEncryptInterceptorV9(), server(received, answer),
                RxHttpUtils.bizUrl + "/biz/base/api/c=10008&v=9.1&a=andwnppt&t=1700000000", body);

        // The body decrypts with the same command, app id and time that the URL carries.
        assertEquals(body, CatEncryptionUtil.decrypt(received.get(), "10008", "andwnppt", "1700000000"));
        // The same body with another time is another cipher text.
        assertNotEquals(received.get(), CatEncryptionUtil.encrypt(body, "10008", "andwnppt", "1700000001"));
        // V9 answers come back as they are.
        assertEquals(answer, seen);
    }

    @Test
    public void pptStreamAndToolsBodiesRoundTripWithCatEncryption() {
        String body = "{\"cmd\":\"queryOutLine\",\"param\":{\"mainIdea\":\"年终总结\"}}";
        // The same four values go into encrypt and decrypt; changing any one of them changes the
        // key or the IV.
        String sent = CatEncryptionUtil.encrypt(body, "15052", "andwnppt", "1700000000");
        assertEquals(body, CatEncryptionUtil.decrypt(sent, "15052", "andwnppt", "1700000000"));
        // Key: c + a + t cut or padded with '0' to 32 characters; IV: SHA-256 of t + c + a, first
        // 16 hex digits.
        assertEquals("15052andwnppt1700000000000000000", CatEncryptionUtil.generateKey("15052", "andwnppt", "1700000000"));
        assertEquals(16, CatEncryptionUtil.generateIV("15052", "andwnppt", "1700000000").length());
    }
}
