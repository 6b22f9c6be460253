/*
 * Stores seven ih.a_2 dependencies. On every get() call it resolves all of them and passes the
 * results to a new c_2 in constructor order, so nothing is cached between calls.
 */
package app.perf;

import androidx.lifecycle.s_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import g.t_2;

import g6.g_2;

import qe.m_2;

import vd.f_2;

public final class PerfComponentFactory implements ih.a_2 {
  public final ih.a_2<qc.e_2> firebaseApp;
  public final ih.a_2<ud.b_2<m_2>> transportFactory;
  public final ih.a_2<f_2> configResolver;
  public final ih.a_2<ud.b_2<g_2>> logTransport;
  public final ih.a_2<RemoteConfigManager> remoteConfigManager;
  public final ih.a_2<ee.a_2> appStateMonitor;
  public final ih.a_2<SessionManager> sessionManager;

  /**
   * The arguments are only stored here; none is resolved until get() runs.
   */
  public PerfComponentFactory(
      q6.g_2 firebaseApp,
      d9.g_2 transportFactory,
      r2.a_2 configResolver,
      l9.f_2 logTransport,
      fe.b_2 remoteConfigManager,
      s_2 appStateMonitor,
      t_2 sessionManager) {

    this.firebaseApp = firebaseApp;
    this.transportFactory = transportFactory;
    this.configResolver = configResolver;
    this.logTransport = logTransport;
    this.remoteConfigManager = remoteConfigManager;
    this.appStateMonitor = appStateMonitor;
    this.sessionManager = sessionManager;
  }

  /**
   * The results are passed in the order c_2's constructor takes them; reordering them would hand a
   * value to the wrong parameter.
   */
  @Override
  public final Object get() {
    return new c_2(
        firebaseApp.get(),
        transportFactory.get(),
        configResolver.get(),
        logTransport.get(),
        remoteConfigManager.get(),
        appStateMonitor.get(),
        sessionManager.get());
  }
}
