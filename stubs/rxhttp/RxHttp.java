// Stand-in for RxHttp 3.x (rxhttp), not served by Maven Central: the request builder that the
// RxHttp annotation processor generates for this app, sending over OkHttp and answering through
// RxJava 3. The processor reads the app's @DefaultDomain and @Domain fields at build time; this
// stand-in reads them at run time.
package rxhttp;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.reflect.Field;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rxhttp.wrapper.annotation.DefaultDomain;
import rxhttp.wrapper.annotation.Domain;
import rxhttp.wrapper.param.JsonParam;

/**
 * One request: its parameters, domain and client. The request is built and sent on subscription;
 * a relative url gets the default domain unless another was set.
 */
public class RxHttp<R extends RxHttp<R>> {

    /** The class declaring the app's domain fields. */
    private static final String DOMAIN_CLASS = "com.dalvilia.winppt.network.rxhttp.RxHttpUtils";

    protected final JsonParam param;
    private OkHttpClient okClient;

    protected RxHttp(JsonParam param) {
        this.param = param;
    }

    /**
     * A POST whose parameters go as one JSON object.
     */
    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(url));
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /**
     * Whether the global parameters (RxHttpPlugins.setOnParamAssembly) are added.
     */
    public R setAssemblyEnabled(boolean enabled) {
        param.setAssemblyEnabled(enabled);
        return self();
    }

    /**
     * Sends through this client instead of the global one.
     */
    public R setOkClient(OkHttpClient okClient) {
        this.okClient = okClient;
        return self();
    }

    public R setDomainToBizUrlIfAbsent() {
        param.setUrl(addDomainIfAbsent(param.getSimpleUrl(), "BizUrl"));
        return self();
    }

    public R setDomainToStreamUrlIfAbsent() {
        param.setUrl(addDomainIfAbsent(param.getSimpleUrl(), "StreamUrl"));
        return self();
    }

    /**
     * The current value of the field marked {@code @Domain(name = name)}, or of the
     * {@code @DefaultDomain} field when name is null.
     */
    private static String domain(String name) {
        try {
            for (Field field : Class.forName(DOMAIN_CLASS).getDeclaredFields()) {
                Domain domain = field.getAnnotation(Domain.class);
                if (name == null ? field.isAnnotationPresent(DefaultDomain.class)
                        : domain != null && name.equals(domain.name())) {
                    field.setAccessible(true);
                    return (String) field.get(null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the domain " + name, e);
        }
        throw new IllegalStateException("No domain field " + (name == null ? "@DefaultDomain" : name));
    }

    /**
     * Puts the domain of that name (null: the default one) before a url that has none.
     */
    private static String addDomainIfAbsent(String url, String domainName) {
        if (url.startsWith("http")) {
            return url;
        }
        String domain = domain(domainName);
        if (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return url.startsWith("/") ? domain + url : domain + "/" + url;
    }

    private Request buildRequest() {
        param.setUrl(addDomainIfAbsent(param.getSimpleUrl(), null));
        if (param.isAssemblyEnabled()) {
            RxHttpPlugins.onParamAssembly(param);
        }
        return param.buildRequest();
    }

    /**
     * Sends the request when subscribed and emits the response body once. A response outside
     * 200..299 or a transport failure is an error, unless the cache mode reads a cached body
     * instead. Disposing cancels the call.
     */
    public Observable<String> toObservableString() {
        return Observable.create(emitter -> {
            Request request = buildRequest();
            OkHttpClient client = okClient != null ? okClient : RxHttpPlugins.getOkHttpClient();
            String cacheKey = request.url() + "\n" + param.getBodyJson();
            RxHttpPlugins.log("<------ " + request.method() + " " + request.url() + "\n"
                    + RxHttpPlugins.formatBody(param.getBodyJson()));
            Call call = client.newCall(request);
            emitter.setCancellable(call::cancel);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    fail(e);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    String body;
                    try (ResponseBody responseBody = response.body()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " " + response.message() + " " + request.url());
                        }
                        body = responseBody == null ? "" : responseBody.string();
                    } catch (IOException e) {
                        fail(e);
                        return;
                    }
                    RxHttpPlugins.log("------> " + request.url() + "\n" + RxHttpPlugins.formatBody(body));
                    RxHttpPlugins.putCache(cacheKey, body);
                    emitter.onNext(body);
                    emitter.onComplete();
                }

                private void fail(IOException e) {
                    RxHttpPlugins.log("------> " + request.url() + " failed: " + e);
                    String cached = RxHttpPlugins.getCache(cacheKey);
                    if (cached != null) {
                        emitter.onNext(cached);
                        emitter.onComplete();
                    } else {
                        emitter.tryOnError(e);
                    }
                }
            });
        });
    }
}
