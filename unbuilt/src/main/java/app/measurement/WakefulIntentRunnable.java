/*
 * Finishes one wakeful service start request. If the host reports that the given startId was its
 * last, it logs that and completes the stored intent.
 */
package app.measurement;

import android.content.Intent;

public final class WakefulIntentRunnable implements Runnable {
    public final WakefulServiceHost service;

    public WakefulIntentRunnable(WakefulServiceHost service, int startId, WakefulIntentCallback delegate, Intent intent) {
        this.service = service;
        this.startId = startId;
        this.listener = delegate;
        this.intent = intent;
    }

    @Override
    public final void run() {
        WakefulServiceHost host = service;
        // Logging and intent completion happen only when finishStartId returns true. The cast
        // requires host.owner to be a WakefulEnabledService.
        if (((WakefulEnabledService) host.owner).finishStartId(startId)) {
            listener.channel.logValue(startId, "Local AppMeasurementService processed last upload request. StartId");
            host.getLogger().channel.log("Completed wakeful intent.");
            ((WakefulEnabledService) host.owner).completeIntent(intent);
        }
    }

    public final int startId;
    public final Intent intent;
    public final WakefulIntentCallback listener;
}
