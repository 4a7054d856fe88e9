/*
 * Task with no arguments or result that may throw any Throwable.
 */
package solveNix;

@FunctionalInterface
public interface ThrowingRunnable {
    void run() throws Throwable;
}
