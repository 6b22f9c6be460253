// Stands for io.reactivex.internal.observers.ConsumerSingleObserver (RxJava 2), under a second renamed name: see CallbackObserver.
package observers;

import io.reactivex.functions.Consumer;

public final class ResultObserver<T> extends CallbackObserver<T> {

    public ResultObserver(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        super(onSuccess, onError);
    }
}
