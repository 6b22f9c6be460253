/*
 * Fires a reload callback at most once every five minutes while started, by polling every 30
 * seconds on the main thread and comparing the current time with a timestamp kept in
 * SharedPreferences. onStart begins a self-rescheduling poll, onStop halts it and records the stop
 * time, and onDestroy clears the stored time.
 */
package app.ym.sondakika.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class DefaultReloadTrigger implements ReloadTriggerType {
    /**
     * Static, so every instance posts to the same main-thread handler; removeCallbacks with this
     * instance's worker removes only its own posts.
     */
    private static final Handler uiThread = new Handler(Looper.getMainLooper());
    private static final long MIN_5 = 300_000;         // 5min
    private static final long REPEAT_TIME = 30_000;    // 30sec
    private static final String KEY_PREF_NAME = "time.pref.name";
    private static final String KEY_ELAPSED_TIME = "time.elapsed";
    private final SharedPreferences sharedPreferences;

    private Callback callback;
    /**
     * Runnable worker for callback.onReload()
     */
    private final Runnable worker = new Runnable() {
        @Override
        public void run() {
            final long duration = duration();
            // Example: stored 12:00:00, tick at 12:05:10 gives 310,000 ms, which is at least
            // 300,000, so it reloads; a missing key defaults to now, giving about zero and no
            // reload.
            if (System.currentTimeMillis() - duration >= MIN_5 && callback != null) {
                // time to reload
                callback.onReload();
                // Storing the time after the callback restarts the five-minute window from this
                // reload.
                duration(System.currentTimeMillis());
            }
            // re-schedule itself
            uiThread.postDelayed(this, REPEAT_TIME);
        }
    };

    public DefaultReloadTrigger(Context context) {
        super();
        sharedPreferences = context.getSharedPreferences(KEY_PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // Schedule next reload routine
        uiThread.removeCallbacks(worker);
        // The removal just before keeps a repeated onStart from running two polling chains; the
        // first check comes 30 seconds after start.
        uiThread.postDelayed(worker, REPEAT_TIME);
    }

    @Override
    public void onStop() {
        // Removing the pending post ends the chain, since only run reposts the worker.
        uiThread.removeCallbacks(worker);
        // Update elapsed time each time stop triggered.
        duration(System.currentTimeMillis());
    }

    @Override
    public void reset() {
        // Reset work flow
        onStop();
        // onStop has just stored the current time, so the five-minute window counts from this
        // reset.
        onStart();
    }

    @Override
    public void onDestroy() {
        // With the key gone, the next read falls back to the current time.
        sharedPreferences.edit().remove(KEY_ELAPSED_TIME).apply();
    }

    /**
     * Get the time of the last reset of the timer
     */
    private long duration() {
        return sharedPreferences.getLong(KEY_ELAPSED_TIME, System.currentTimeMillis());
    }

    /**
     * Set the time last reset of the timer.
     */
    private void duration(long duration) {
        sharedPreferences.edit().putLong(KEY_ELAPSED_TIME, duration).apply();
    }
}
