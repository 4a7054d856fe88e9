/*
 * Function from a primitive int to T that may throw any Throwable.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingIntFunction<T> {
    T apply(int param1) throws Throwable;
}
