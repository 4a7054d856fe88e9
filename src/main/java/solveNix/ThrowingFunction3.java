/*
 * Three-argument function returning R that may throw any Throwable.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingFunction3<T1, T2, T3, R> {
    R apply(T1 param1, T2 param2, T3 param3) throws Throwable;
}
