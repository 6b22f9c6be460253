// Stands for io.reactivex.disposables.CompositeDisposable (RxJava 2), under a renamed name: see disposables.CompositeDisposable.
package disposal;

public final class DisposableBag extends disposables.CompositeDisposable {

    public void clear() {
        bag.clear();
    }
}
