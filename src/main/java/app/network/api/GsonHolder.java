/*
 * Holds one static Gson, built once at class initialization with DateTimeAdapter registered for
 * Joda DateTime, which ApiClient hands to Retrofit for body conversion.
 */
package app.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;

import dg.DateTimeAdapter;

public final class GsonHolder {

    public final static Object lock = new Object();

    public final static Gson gson;

    static {
        // Registers the DateTime adapter on a fresh builder
        GsonBuilder builder = new GsonBuilder();
        DateTimeAdapter adapter = new DateTimeAdapter();
        builder.registerTypeAdapter(DateTime.class, adapter);
        gson = builder.create();
    }

    public static NewsApi api;

}
