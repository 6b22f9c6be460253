// Stands for io.reactivex.functions.Consumer (RxJava 2; obfuscated vg.b_2).
package vg;

public interface b_2<T> extends io.reactivex.functions.Consumer<T> {
}
