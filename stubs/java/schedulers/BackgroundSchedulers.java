// Stands for io.reactivex.schedulers.Schedulers (RxJava 2): IO / io = Schedulers.io().
package schedulers;

import io.reactivex.Scheduler;

public final class BackgroundSchedulers {
    public static final Scheduler IO = Schedulers.IO;
    public static final Scheduler io = IO;
}
