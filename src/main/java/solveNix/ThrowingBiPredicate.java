/*
 * Two-argument boolean test that may throw any Throwable, checked ones included.
 */
package solveNix;

import annotations.TypeAnnotation;

@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2> {
    boolean test(@TypeAnnotation T1 t1, @TypeAnnotation T2 t2) throws Throwable;
}
