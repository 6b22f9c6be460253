// Stands for io.reactivex.functions.Function (RxJava 2).
package reactive;

public interface Mapper<T, R> extends io.reactivex.functions.Function<T, R> {
}
