import android.net.Uri;
import android.util.Log;
import analytics.AnalyticsListener;
import analytics.AnalyticsProxy;
import breadcrumbs.BreadcrumbHandler;

import com.google.firebase.messaging.FirebaseMessaging;

import common.TaskUtils;

import connector.AnalyticsConnector;
import connector.ListenerHandle;

import events.BlockingEventLogger;
import events.BreadcrumbReceiver;

import extractor.Extractor;
import extractor.ExtractorFactory;

import inject.Deferred;
import inject.Provider;

import instrument.InstrumentUtils;

import internal.FeatureCheck;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import player.MediaFormat;
import player.PlaybackState;
import player.Player;
import player.PlayerImpl;
import reports.ErrorReport;

import sdk.Sdk;
import sdk.SdkRequest;

import source.MediaSourceFactory;

import store.StoreOperation;
import store.TaggedAction;

import subtitle.DecoderFactory;
import subtitle.SubtitleExtractor;

import sync.SyncGuard;

import tasks.Continuation;
import tasks.SuccessListener;
import tasks.Task;

import topics.TopicsSubscriber;

import util.ListenerSet;
        SyncGuard.CriticalSection, ListenerSet.Event, ExtractorFactory, Deferred.Handler, Continuation, SuccessListener {
    @Override
    public final void handle(Provider provider) {
        AnalyticsProxy proxy = (AnalyticsProxy) target;
        Log.isLoggable("FirebaseCrashlytics", 3);
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        TaggedAction action = new TaggedAction(16, connector);
        AnalyticsListener listener = new AnalyticsListener();
        // 先尝试 "clx" 来源注册，失败时退回 "crash"
        ListenerHandle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            handle = connector.registerListener("crash", listener);
        }
        // If both the "clx" and "crash" registrations return null, the listener stays unwired and
        // proxy keeps its previous fields.
        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            BreadcrumbReceiver receiver = new BreadcrumbReceiver();
            BlockingEventLogger eventLogger = new BlockingEventLogger(action, TimeUnit.MILLISECONDS);
            // The pending handlers are copied and proxy's fields are replaced in one critical
            // section. Code that synchronizes on proxy never sees the handlers copied while the
            // fields are still unset.
            synchronized (proxy) {
                for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) proxy.pendingHandlers) {
                    receiver.registerHandler(handler);
                }
                listener.breadcrumbHandler = receiver;
                listener.originListener = eventLogger;
                proxy.breadcrumbSource = receiver;
                proxy.eventLogger = eventLogger;
            }
        }
    }

    public final Extractor[] createLoaders() {
        MediaFormat format = (MediaFormat) target;
        Extractor[] extractors = new Extractor[1];
        DecoderFactory factory = DecoderFactory.DEFAULT;
        // A format the default factory cannot decode gets a placeholder extractor instead of an
        // error. The array always has exactly one element.
        extractors[0] = factory.supportsFormat(format)
                ? new SubtitleExtractor(factory.createDecoder(format), format)
                : new MediaSourceFactory.UnknownSubtitlesExtractor(format);
        return extractors;
    }

    @Override
    public final void invoke(Object o) {
        PlaybackState state = (PlaybackState) target;
        Player.Listener listener = (Player.Listener) o;
        int id = PlayerImpl.ID;
        boolean isLoading = state.isLoading;
        // Listeners get the older no-argument callback first, then the one carrying the current
        // loading flag.
        listener.onLoadingChanged();
        listener.onIsLoadingChanged(state.isLoading);
    }

    @Override
    public final Extractor[] createLoadersFor(Uri uri, Map headers) {
        // uri and headers are ignored, so every source gets the same single extractor for target's
        // format.
        return createLoaders();
    }

    @Override
    public final Object apply() {
        return ((StoreOperation) target).perform();
    }

    @Override
    public final void onSuccess(Object o) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        TopicsSubscriber subscriber = (TopicsSubscriber) o;
        com.google.firebase.messaging.a_2 shared = FirebaseMessaging.o;
        FirebaseMessaging.a_2 autoInit = messaging.g;
        boolean enabled;
        synchronized (autoInit) {
            autoInit.a();
            Boolean autoInitEnabled = autoInit.c;
            // An explicit auto-init setting wins. When it is unset (null), the value falls back to
            // messaging.a.g().
            enabled = autoInitEnabled != null ? autoInitEnabled.booleanValue() : messaging.a.g();
        }
        if (enabled) {
            subscriber.startSyncIfNecessary();
        }
    }

    @Override
    public final void onCompleted(boolean enabled) {
        String message = (String) target;
        int mode = Sdk.mode;
        if (enabled) {
            try {
                ErrorReport report = new ErrorReport(message);
                // Only reports that have both a cause and a timestamp are written. Construction or
                // write failures are swallowed.
                if (report.cause != null && report.timestamp != null) {
                    InstrumentUtils.writeFile(report.filename, report.toString());
                }
            } catch (Exception ignored) {
                // 保存报告失败时忽略
            }
        }
    }


    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) target;
        ExecutorService executor = TaskUtils.CONTINUATION_EXECUTOR;
        // The task's result or failure is not inspected, so the latch is counted down either way.
        // Returns null.
        latch.countDown();
        return null;
    }
