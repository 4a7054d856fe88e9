/*
 * One-argument consumer whose body may throw any Throwable, checked ones included.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingConsumer<T> {
    void accept(T param1) throws Throwable;
}
