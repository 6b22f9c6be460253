/*
 * Custom Robolectric runner. It starts BackendStub and publishes its URLs as system properties
 * before any application is created. It also keeps this runner, the backend package and Gson
 * outside Robolectric's instrumenting class loader, so that test code and sandboxed app code use
 * one and the same server instance.
 */
package app.ym.sondakika;

import backend.BackendStub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Starts the backend stand-in once per test JVM, before the first application is created, and
 * points every URL the app builds at it (the app reads these properties where it builds them).
 */
public class AppTestRunner extends RobolectricTestRunner {

    /**
     * Static and assigned only inside the synchronized startBackend, so the runner and the AppTest
     * field share one instance.
     */
    static BackendStub backend;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Runs in the constructor, so the properties are set before Robolectric creates any
        // application.
        startBackend();
    }

    /**
     * The stand-in, this runner and Gson (the stand-in's data type) stay in the JVM's class loader,
     * so a test in the sandbox sees the one server the application talks to, not a copy of its own.
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class)
                .doNotAcquirePackage("backend")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }

    /**
     * Synchronized and null-checked, so repeated or concurrent calls start only one server.
     */
    public static synchronized BackendStub startBackend() {
        if (backend == null) {
            try {
                backend = BackendStub.start();
            } catch (java.io.IOException e) {
                // An IOException from starting the server is rethrown unchecked, which makes
                // runner construction fail.
                throw new IllegalStateException(e);
            }
            String url = backend.url();
            System.setProperty("sondakika.api", url + "/services/");
            System.setProperty("sondakika.rss", url + "/services");
            System.setProperty("sondakika.rss.mobi", url + "/services");
            System.setProperty("sondakika.ahs", url + "/AppSession.js");
            // This property is keyed by a full endpoint URL, which sends that endpoint to the
            // local backend instead.
            System.setProperty("wasp.endpoint.http://d.newsportal.example", url);
        }
        return backend;
    }
}
