// Stands for io.reactivex.functions.Consumer (RxJava 2).
package reactive;

public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
