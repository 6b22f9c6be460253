package app.perf;

/**
 * PerformanceInitializer registers this listener with the app state monitor.
 */
public final class AppForegroundListener implements de.a_2.a_3 {

  public final void a() {
    // Resolves the performance component; the results are not used further.
    ge.a_2 logger = c_2.e;
    final c_2 performance = qc.e_2.c().b(c_2.class);
  }
}
