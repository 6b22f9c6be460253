// Stands for io.reactivex.functions.Function (RxJava 2; obfuscated vg.c_2).
package vg;

public interface c_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
