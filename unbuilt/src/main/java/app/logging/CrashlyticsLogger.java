package app.logging;

import android.util.Log;

public final class CrashlyticsLogger implements b_2 {

  @Override
  public final void c(a_2 event) {
    // The result of the level check is not used.
    Log.isLoggable("FirebaseCrashlytics", 3);
  }
}
