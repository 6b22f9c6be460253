// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.Wasp: turns an interface annotated with
// @GET/@POST/@Path/@Body/@EndPoint into HTTP calls over OkHttp 2; the last argument is the Callback, answered on
// the main thread. The system property "wasp.endpoint.<endpoint>" replaces an endpoint (e.g. by a local server).
package com.orhanobut.wasp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.wasp.http.Body;
import com.orhanobut.wasp.http.EndPoint;
import com.orhanobut.wasp.http.GET;
import com.orhanobut.wasp.http.POST;
import com.orhanobut.wasp.http.Path;
import com.orhanobut.wasp.parsers.Parser;
import com.orhanobut.wasp.utils.LogLevel;
import com.orhanobut.wasp.utils.SimpleRequestInterceptor;
import com.orhanobut.wasp.utils.WaspRetryPolicy;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Wasp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static LogLevel logLevel = LogLevel.NONE;

    private final Builder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Wasp(Builder builder) {
        this.builder = builder;
    }

    static LogLevel getLogLevel() {
        return logLevel;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args) : call(method, args));
    }

    private WaspRequest call(Method method, Object[] args) throws UnsupportedEncodingException {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        EndPoint endPoint = method.getAnnotation(EndPoint.class);
        String endpoint = endPoint != null ? endPoint.value() : builder.endpoint;
        // Only GET and POST are read here, so a method with neither fails with
        // NullPointerException; the library also handles PUT, DELETE, PATCH and HEAD.
        String path = get != null ? get.value() : post.value();
        String body = null;
        Callback<Object> callback = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Callback) {
                callback = (Callback<Object>) args[i];
            }
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Path) {
                    path = path.replace("{" + ((Path) annotation).value() + "}",
                            URLEncoder.encode(String.valueOf(args[i]), "UTF-8").replace("+", "%20"));
                } else if (annotation instanceof Body) {
                    body = builder.parser.toBody(args[i]);
                }
            }
        }
        Type[] parameterTypes = method.getGenericParameterTypes();
        Type callbackType = parameterTypes[parameterTypes.length - 1];
        Type responseType = callbackType instanceof ParameterizedType
                ? ((ParameterizedType) callbackType).getActualTypeArguments()[0] : Object.class;

        Map<String, String> headers = new LinkedHashMap<>();
        WaspRetryPolicy retryPolicy = null;
        // Only headers and the retry policy come from the interceptor here; the library also
        // applies its query parameters.
        if (builder.interceptor != null) {
            builder.interceptor.onHeadersAdded(headers);
            retryPolicy = builder.interceptor.getRetryPolicy();
        }
        Request.Builder request = new Request.Builder()
                .url(System.getProperty("wasp.endpoint." + endpoint, endpoint) + path);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        if (post != null) {
            request.post(RequestBody.create(JSON, body == null ? "" : body));
        } else {
            request.get();
        }
        return execute(request.build(), retryPolicy, responseType, callback);
    }

    private WaspRequest execute(final Request request, final WaspRetryPolicy retryPolicy, final Type responseType,
                                final Callback<Object> callback) {
        final Call[] running = new Call[1];
        final boolean[] cancelled = new boolean[1];
        EXECUTOR.execute(() -> {
            int timeout = retryPolicy == null ? 10000 : retryPolicy.getInitialTimeoutMs();
            int retries = retryPolicy == null ? 0 : retryPolicy.getMaxNumRetries();
            Logger.d("---> " + request.method() + " " + request.urlString());
            for (int attempt = 0; ; attempt++) {
                OkHttpClient client = new OkHttpClient();
                client.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
                client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
                try {
                    synchronized (running) {
                        if (cancelled[0]) return;
                        running[0] = client.newCall(request);
                    }
                    com.squareup.okhttp.Response httpResponse = running[0].execute();
                    String text = httpResponse.body().string();
                    Logger.d("<--- " + httpResponse.code() + " " + request.urlString() + " " + text);
                    Response response = new Response(request.urlString(), httpResponse.code(), text);
                    if (!httpResponse.isSuccessful()) {
                        deliverError(callback, new WaspError(response, "", builder.parser), cancelled);
                        return;
                    }
                    Object data;
                    try {
                        data = builder.parser.fromBody(text, responseType);
                    } catch (Exception e) {
                        deliverError(callback, new WaspError(response, String.valueOf(e), builder.parser), cancelled);
                        return;
                    }
                    mainHandler.post(() -> {
                        if (!cancelled[0] && callback != null) callback.onSuccess(response, data);
                    });
                    return;
                } catch (IOException e) {
                    if (attempt < retries && !cancelled[0]) {
                        timeout += (int) (timeout * retryPolicy.getBackoffMultiplier());
                        continue;
                    }
                    Logger.e("<--- " + request.urlString() + " " + e);
                    deliverError(callback, new WaspError(new Response(request.urlString(), 0, null),
                            String.valueOf(e), builder.parser), cancelled);
                    return;
                }
            }
        });
        return () -> {
            synchronized (running) {
                cancelled[0] = true;
                if (running[0] != null) running[0].cancel();
            }
        };
    }

    private void deliverError(final Callback<Object> callback, final WaspError error, final boolean[] cancelled) {
        mainHandler.post(() -> {
            if (!cancelled[0] && callback != null) callback.onError(error);
        });
    }

    public static class Builder {

        private String endpoint;
        private Parser parser;
        private SimpleRequestInterceptor interceptor;

        public Builder(Context context) {
            if (context == null) {
                throw new NullPointerException("Context should not be null");
            }
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setLogLevel(LogLevel logLevel) {
            Wasp.logLevel = logLevel;
            return this;
        }

        public Builder setRequestInterceptor(SimpleRequestInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setParser(Parser parser) {
            this.parser = parser;
            return this;
        }

        public Wasp build() {
            return new Wasp(this);
        }
    }
}
