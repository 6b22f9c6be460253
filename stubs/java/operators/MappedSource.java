// Stands for io.reactivex.internal.operators.single.SingleMap (RxJava 2): source.map(mapper).
package operators;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import reactive.Source;

public final class MappedSource<T, R> extends Source<R> {
    private final Single<T> source;
    private final Function<? super T, ? extends R> mapper;

    public MappedSource(SingleSource<T> source, Function<? super T, ? extends R> mapper) {
        this.source = Single.wrap(source);
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super R> observer) {
        source.map(mapper).subscribe(observer);
    }
}
