/*
 * Runs a query on the delegate's data source for an app id, origin and event name, and returns its
 * result to whoever runs the Callable.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final AppMeasurementDelegate owner;
    public final String appId;
    public final String origin;
    public final String eventName;

    public QueryCallable(AppMeasurementDelegate delegate, String appId, String origin, String eventName) {
        this.owner = delegate;
        this.appId = appId;
        this.origin = origin;
        this.eventName = eventName;
    }

    @Override
    public final Object call() throws Exception {
        // The processor is prepared before its dataSource is read, and checkReady runs before the
        // query.
        owner.processor.prepare();
        MeasurementDataSource app = owner.processor.dataSource;
        MeasurementChecks.checkReady(app);
        return app.query(appId, origin, eventName);
    }
}
