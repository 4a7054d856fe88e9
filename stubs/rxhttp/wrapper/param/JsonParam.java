// Stand-in for RxHttp 3.x (rxhttp), not served by Maven Central:
// a POST request whose parameters are sent as one JSON object.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class JsonParam implements Param<JsonParam> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private String url;
    private final Map<String, Object> bodyParam = new LinkedHashMap<>();
    private boolean assemblyEnabled = true;

    public JsonParam(String url) {
        this.url = url;
    }

    @Override
    public JsonParam add(String key, Object value) {
        bodyParam.put(key, value);
        return this;
    }

    /**
     * The url as given, which may still lack its domain.
     */
    public String getSimpleUrl() {
        return url;
    }

    public JsonParam setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Whether the global parameter assembly (RxHttpPlugins.setOnParamAssembly) applies.
     */
    public JsonParam setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
        return this;
    }

    public boolean isAssemblyEnabled() {
        return assemblyEnabled;
    }

    public String getBodyJson() {
        return GSON.toJson(bodyParam);
    }

    public Request buildRequest() {
        return new Request.Builder()
                .url(url)
                .post(RequestBody.create(getBodyJson(), JSON))
                .build();
    }
}
