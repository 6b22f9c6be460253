// Stands for io.reactivex.disposables.CompositeDisposable (RxJava 2; final there, so this hands on to one).
package disposables;

import io.reactivex.disposables.Disposable;

public class CompositeDisposable {
    protected final io.reactivex.disposables.CompositeDisposable bag = new io.reactivex.disposables.CompositeDisposable();

    public boolean add(Disposable d) {
        return bag.add(d);
    }

    public void dispose() {
        bag.dispose();
    }
}
