/*
 * Seven-argument function returning R that may throw any Throwable.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingFunction7<T1, T2, T3, T4, T5, T6, T7, R> {
    R apply(T1 param1, T2 param2, T3 param3, T4 param4, T5 param5, T6 param6, T7 param7) throws Throwable;
}
