// Stands for io.reactivex.Single (RxJava 2): the type of a mapped source.
package reactive;

import io.reactivex.Single;

public abstract class Source<T> extends Single<T> {
}
