/*
 * Base for the Robolectric tests. Each instance gets the shared BackendStub. settle and waitUntil
 * run the main looper while background network calls finish, tap clicks and flushes, and last
 * finds a recorded request. After every test, the After hook clears static singletons and bus
 * state so that one test's application can't leak into the next.
 */
package app.ym.sondakika;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.BackendStub;
import backend.Recorded;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the app's tests: the backend stand-in is running, and the process-wide singletons a
 * real process keeps for its whole life are dropped after each test, as a new process would.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /**
     * startBackend creates the server only once per JVM, so every test instance shares the same
     * BackendStub.
     */
    protected final BackendStub backend = AppTestRunner.startBackend();

    /** Lets background calls to the stand-in finish and runs what they posted to the main thread. */
    protected static void settle() {
        // A fixed budget of about 50 × 20 ms = 1 s, for work that has no condition to wait on; the
        // final idle runs whatever was posted during the last sleep.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (background calls finish meanwhile); fails after 10 s. */
    protected static void waitUntil(String what, java.util.function.BooleanSupplier condition) {
        // The condition is checked before the deadline on each pass, so a condition that becomes
        // true just before the deadline still passes; each pass sleeps 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes the next tap only after that). */
    protected static void tap(View view) {
        // performClick returns false when the view has no click listener, so a missing listener
        // fails the test here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The last request the stand-in received on a path ending so. */
    protected Recorded last(String pathEnd) {
        Recorded found = null;
        // Scans every request and keeps the last match, so repeated calls to the same path return
        // the newest one.
        for (Recorded r : backend.requests) {
            if (r.path.endsWith(pathEnd)) {
                found = r;
            }
        }
        // Fails the test when no request matched, instead of returning null.
        assertNotNull(found);
        return found;
    }

    @After
    public void dropProcessSingletons() throws Exception {
        // Otherwise these static instances would carry state from one test's application into the
        // next.
        clear("com.alralix.core.utils.managers.SharedPreferencesManager", "sInstance");
        clear("com.alralix.core.db.LocalStorageImp", "sLocalStorage");
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
        // the older generation's bus (AndroidEventBus stand-in) is one for the process: drop the screens a test left on it
        Field subscribers = org.simple.eventbus.EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((java.util.List<?>) subscribers.get(org.simple.eventbus.EventBus.getDefault())).clear();
        // ButterKnife's click debounce: a click turns it off until a main-looper post that the
        // looper reset between tests drops, so every later click would be ignored.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the target.
        enabled.setBoolean(null, true);
    }

    private static void clear(String className, String fieldName) throws Exception {
        // Reflection reaches private static fields; setting the field to null drops the instance
        // it held.
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }
}
