/*
 * Sets up performance monitoring entirely in the constructor. It calls firebaseApp.a() before
 * reading its context and copies the data collection setting into shared configuration. It then
 * registers the app state monitor for activity callbacks, may start an app start trace, and
 * subscribes to session updates before gauge collection begins.
 */
package app.perf;

import android.app.Application;
import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import ne.j_2;

import qc.h_2;

import se.n_2;

public final class PerformanceInitializer {

  public PerformanceInitializer(
      final qc.e_2 firebaseApp,
      final n_2 firebaseInstallations,
      final h_2 analyticsConnector,
      final Executor sharedExecutor) {

    firebaseApp.a();
    final Context appContext = firebaseApp.a;

    final ee.a_2 configResolver = ee.a_2.e();
    configResolver.getClass();
    final boolean dataCollectionEnabled = j_2.a(appContext);
    ee.a_2.d.b = dataCollectionEnabled;
    configResolver.c.b(appContext);

    final de.a_2 appStateMonitor = de.a_2.a();
    // The lock and the p flag make registration happen at most once per monitor. When the
    // application context is not an Application, p stays false, so a later run can retry.
    synchronized (appStateMonitor) {
      if (!appStateMonitor.p) {
        final Context context = appContext.getApplicationContext();
        if (context instanceof Application) {
          ((Application) context).registerActivityLifecycleCallbacks(appStateMonitor);
          appStateMonitor.p = true;
        }
      }
    }
    appStateMonitor.c(new AppForegroundListener());

    // A null analyticsConnector skips the app start trace; otherwise the trace is bound to the
    // context and run on sharedExecutor.
    if (analyticsConnector != null) {
      final AppStartTrace trace = AppStartTrace.d();
      trace.i(appContext);

      sharedExecutor.execute(new AppStartTrace.b_2(trace));
    }

    firebaseInstallations.b(new SessionUpdateListener());

    final SessionManager sessionManager = SessionManager.getInstance();
    sessionManager.initializeGaugeCollection();
  }

  /**
   * Builds a session from each update's a value with ke.a_2.s and passes it to the SessionManager
   * singleton.
   */
  public static final class SessionUpdateListener implements te.b_2 {
    @Override
    public final boolean a() {
      return false;
    }

    @Override
    public final te.b_2.a_2 b() {
      return te.b_2.a_2.PERFORMANCE;
    }

    @Override
    public final void c(final te.b_2.b_3 sessionScopeUpdate) {
      ke.a_2 session = ke.a_2.s(sessionScopeUpdate.a);
      SessionManager.getInstance().updatePerfSession(session);
    }
  }
}
