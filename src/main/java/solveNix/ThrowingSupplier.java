/*
 * Supplier of T with no arguments that may throw any Throwable.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingSupplier<T> {
    T get() throws Throwable;
}
