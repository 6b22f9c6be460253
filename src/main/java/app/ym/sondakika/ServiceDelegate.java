/*
 * Builds two REST clients with the Wasp library, one per feed endpoint, each implementing the core
 * ServiceDelegate interface. Both are static fields of an interface, so they are created when the
 * interface is first initialised. Each takes its endpoint from a system property with a fixed
 * fallback. Each also has logging turned off, a default Gson parser, and a request interceptor
 * that keeps the default headers and sets its own retry policy.
 */
package app.ym.sondakika;

import com.google.gson.GsonBuilder;
import com.orhanobut.wasp.Wasp;
import com.orhanobut.wasp.parsers.GsonParser;
import com.orhanobut.wasp.utils.LogLevel;
import com.orhanobut.wasp.utils.SimpleRequestInterceptor;
import com.orhanobut.wasp.utils.WaspRetryPolicy;
import com.alralix.core.AppAlraLixCore;

import java.util.Map;

public interface ServiceDelegate extends com.alralix.core.ServiceDelegate {

    /**
     * Built once when this interface is first loaded. It reads AppAlraLixCore.instance at that
     * moment, so the instance must already be set.
     */
    public static final com.alralix.core.ServiceDelegate service = new Wasp.Builder(AppAlraLixCore.instance)
            .setEndpoint(System.getProperty("sondakika.rss", "http://rss.feeds.example/services"))
            .setLogLevel(LogLevel.NONE)
            .setRequestInterceptor(new SimpleRequestInterceptor() {
                @Override
                public void onHeadersAdded(Map<String, String> headers) {
                    // Only delegates to the default, so no extra headers are added to requests.
                    super.onHeadersAdded(headers);
                }

                @Override
                public WaspRetryPolicy getRetryPolicy() {
                    // Volley-style arguments: a 30000 ms timeout, 1 retry and a backoff multiplier
                    // of 1, so the retry also waits 30 seconds.
                    return new WaspRetryPolicy(30000, 1, 1);
                }
            })
            .setParser(new GsonParser(new GsonBuilder().create()))
            .build()
            .create(com.alralix.core.ServiceDelegate.class);

    /**
     * Same setup as service but read from the mobile endpoint property; it is built at the same
     * first load, so AppAlraLixCore.instance must be set by then too.
     */
    public static final com.alralix.core.ServiceDelegate serviceMobi = new Wasp.Builder(AppAlraLixCore.instance)
            .setEndpoint(System.getProperty("sondakika.rss.mobi", "http://rss.feeds-mobile.example/services"))
            .setLogLevel(LogLevel.NONE)
            .setRequestInterceptor(new SimpleRequestInterceptor() {
                @Override
                public void onHeadersAdded(Map<String, String> headers) {
                    super.onHeadersAdded(headers);
                }

                @Override
                public WaspRetryPolicy getRetryPolicy() {
                    return new WaspRetryPolicy(30000, 1, 1);
                }
            })
            .setParser(new GsonParser(new GsonBuilder().create()))
            .build()
            .create(com.alralix.core.ServiceDelegate.class);

}
