/*
 * Builds a NewsApi implementation exposed as service, backed by an OkHttp client with 30-second
 * connect, read and write timeouts, GsonHolder's Gson for bodies and an RxJava2 adapter so calls
 * return Single.
 */
package app.network.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public final NewsApi service;

    public ApiClient() {
        TimeUnit unit = TimeUnit.SECONDS;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, unit)
                .readTimeout(30, unit)
                .writeTimeout(30, unit)
                .build();
        // The sondakika.api system property overrides the default base URL; Retrofit rejects a
        // base URL that does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("sondakika.api", "https://app.newssite.example/services/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        this.service = retrofit.create(NewsApi.class);
    }
}
