/*
 * Consumer of a primitive long that may throw any Throwable.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingLongConsumer {
    void accept(long value) throws Throwable;
}
