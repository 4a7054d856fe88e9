/*
 * Two-argument consumer whose body may throw any Throwable, checked ones included.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingBiConsumer<T1, T2> {
    void accept(T1 t1, T2 t2) throws Throwable;
}
