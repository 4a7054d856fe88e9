/*
 * Boolean supplier with no arguments that may throw any Throwable.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingBooleanSupplier {
    boolean getAsBoolean() throws Throwable;
}
