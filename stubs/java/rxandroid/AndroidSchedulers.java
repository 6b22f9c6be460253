// Stands for io.reactivex.android.schedulers.AndroidSchedulers (rxandroid 2).
package rxandroid;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
