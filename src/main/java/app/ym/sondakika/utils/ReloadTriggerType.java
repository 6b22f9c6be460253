package app.ym.sondakika.utils;

/**
 * This interface can be used for triggering reload event and it's mainly providing an interface of
 * reload behaviour which can be implemented directly by any class.
 */
public interface ReloadTriggerType {
    /**
     * Set the callback triggered when reload work method called by trigger
     */
    void setCallback(Callback callback);

    /**
     * Call this within Activity.onStart()
     */
    void onStart();

    /**
     * Call this within Activity.onStop()
     */
    void onStop();

    /**
     * Resets the trigger worker
     */
    void reset();

    /**
     * Call this within Activity.onDestroy()
     */
    void onDestroy();

    /**
     * Callback interface of the trigger usage
     */
    interface Callback {
        /**
         * DefaultReloadTrigger invokes this on the main thread, and only while a callback is set.
         */
        void onReload();
    }
}
