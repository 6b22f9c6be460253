// Stands for io.reactivex.schedulers.Schedulers (RxJava 2): IO = Schedulers.io().
package schedulers;

import io.reactivex.Scheduler;

public final class Schedulers {
    public static final Scheduler IO = io.reactivex.schedulers.Schedulers.io();
}
