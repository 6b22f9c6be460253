// Stands for io.reactivex.disposables.CompositeDisposable (RxJava 2), under a renamed name whose dispose is disposeAll.
package disposables;

public final class Disposables extends CompositeDisposable {

    public void disposeAll() {
        dispose();
    }
}
