/*
 * One-argument function returning R that may throw any Throwable.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingFunction<T, R> {
    R apply(T param1) throws Throwable;
}
