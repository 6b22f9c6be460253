// Stands for io.reactivex.schedulers.Schedulers (RxJava 2): IO = Schedulers.io().
package threads;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class BackgroundSchedulers {
    public static final Scheduler IO = Schedulers.io();
}
