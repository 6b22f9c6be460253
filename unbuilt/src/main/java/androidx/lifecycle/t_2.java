package androidx.lifecycle;

public class t_2<T> extends LiveData<T>  {

    @Override
    public void i(T t) {
        LiveData.a("setValue");
        // Values set here are delivered synchronously on the calling thread.
        g++;
        this.e = t;
        c(null);
    }

    public final void j(T t) {
        boolean postTask;
        synchronized (a) {
            // Only the first value posted since the last dispatch schedules the task.
            postTask = this.f_4 == LiveData.k;
            this.f_4 = t;
        }
        // Later posts before the task runs only replace the pending value, so intermediate values
        // are dropped.
        if (postTask) {
            n.a_2.e().f(j);
        }
    }
}
