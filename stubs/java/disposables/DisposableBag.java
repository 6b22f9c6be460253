// Stands for io.reactivex.disposables.CompositeDisposable (RxJava 2), under a second renamed name: see CompositeDisposable.
package disposables;

public final class DisposableBag extends CompositeDisposable {
}
