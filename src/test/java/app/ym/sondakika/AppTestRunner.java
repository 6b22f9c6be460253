package app.ym.sondakika;

import backend.BackendStub;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the backend stand-in once per test JVM, before the first application is created, and
 * points every URL the app builds at it (the app reads these properties where it builds them).
 */
public class AppTestRunner extends RobolectricTestRunner {

    static BackendStub backend;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startBackend();
    }

    static synchronized BackendStub startBackend() {
        if (backend == null) {
            try {
                backend = BackendStub.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            String url = backend.url();
            System.setProperty("sondakika.api", url + "/services/");
            System.setProperty("sondakika.rss", url + "/services");
            System.setProperty("sondakika.rss.mobi", url + "/services");
            System.setProperty("sondakika.ahs", url + "/AppSession.js");
            System.setProperty("wasp.endpoint.http://d.newsportal.example", url);
        }
        return backend;
    }
}
