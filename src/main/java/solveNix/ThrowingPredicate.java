/*
 * One-argument boolean test that may throw any Throwable, checked ones included.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingPredicate<T> {
    boolean test(T param1) throws Throwable;
}
