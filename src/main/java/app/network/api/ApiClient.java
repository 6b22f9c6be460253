package app.network.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kj.c0_2;
import kj.d0;
import kj.e_2;
import kj.y_2;

import lj.h_2;

import oi.q_2;
import oi.u_2;

public final class ApiClient {
    public final NewsApi service;

    public ApiClient() {
        u_2.a_2 builder = new u_2.a_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.r = pi.b_2.b(unit);
        builder.s = pi.b_2.b(unit);
        builder.t = pi.b_2.b(unit);
        u_2 client = new u_2(builder);

        y_2 platform = y_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Object lock = GsonHolder.lock;
        // A malformed URL leaves baseUrl null, and requireNonNull then reports that instead of the
        // parse error.
        q_2 baseUrl = null;
        try {
            q_2.a_2 urlBuilder = new q_2.a_2();
            urlBuilder.d(null, "https://app.newssite.example/services/");
            baseUrl = urlBuilder.a();
        } catch (IllegalArgumentException ignored) {
        }
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.f;
        // The last segment is empty only when the URL ends in a slash; for example, .../services/
        // gives [services, ""].
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        we.i_2 gson = GsonHolder.gson;
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        // Gson is the only added converter, so every response body not covered by the built-in
        // converter goes through it.
        converterFactories.add(new mj.a_2(gson));
        callAdapterFactories.add(new h_2());
        Executor callbackExecutor = platform.a();
        // The added factories come first so they are matched before the default factory, which is
        // appended last as the fallback.
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        kj.i_2 defaultCallAdapterFactory = new kj.i_2(callbackExecutor);
        // A flag of 1 adds one extra call adapter and one extra converter.
        int platformFlag = platform.a ? 1 : 0;
        adapterFactories.addAll(platformFlag != 0
                ? Arrays.asList(new kj.c_2.a_2[]{e_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // The capacity counts the built-in converter, the added converters and the optional extra;
        // for example, 1 + 1 + 1 = 3.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + platformFlag);
        // The built-in converter is placed first, so it is tried before Gson.
        allConverterFactories.add(new kj.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platformFlag != 0 ? Collections.singletonList(kj.u_2.a) : Collections.emptyList());
        d0 retrofit = new d0(
            client,
            baseUrl,
            Collections.unmodifiableList(allConverterFactories),
            Collections.unmodifiableList(adapterFactories),
            callbackExecutor
        );

        boolean validateEagerly = retrofit.g;
        Class serviceClass = NewsApi.class;
        if (!serviceClass.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // This walks the interface and all of its super-interfaces. A type parameter anywhere in
        // that chain rejects the service.
        ArrayDeque arrayDeque = new ArrayDeque(1);
        Class<NewsApi> className = NewsApi.class;
        arrayDeque.add(className);
        while (!arrayDeque.isEmpty()) {
            Class<?> type = (Class<?>)arrayDeque.removeFirst();
            if (type.getTypeParameters().length != 0) {
                StringBuilder stringBuilder = new StringBuilder("Type parameters are unsupported on ");
                stringBuilder.append(type.getName());
                if (type != className) {
                    stringBuilder.append(" which is an interface of ");
                    stringBuilder.append(className.getName());
                }
                throw new IllegalArgumentException(stringBuilder.toString());
            }
            Collections.addAll(arrayDeque, type.getInterfaces());
        }
        // Eager validation parses every non-default, non-static method now, so a bad declaration
        // fails here rather than on the first call.
        if (validateEagerly) {
            y_2 platform2 = y_2.c;
            for(Method method : className.getDeclaredMethods()) {
                boolean isDefaultMethod = platform2.a && method.isDefault();
                if (!isDefaultMethod && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every NewsApi call goes through this proxy's handler into retrofit.
        final NewsApi service = (NewsApi) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new c0_2(retrofit));
        this.service = service;
    }
}
